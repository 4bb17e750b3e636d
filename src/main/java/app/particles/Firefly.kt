/*
 * Firefly falls by a fixed step and drifts sideways by ±0.55 on each update, starting from a
 * random point in the upper part of the area. It fades out across the bottom margin during `draw`,
 * and passing areaHeight calls `reset`.
 */
package app.particles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import mathutil.Ranges
import java.util.Random

class Firefly(
    context: Context?,
    index: Int,
    areaWidth: Int,
    areaHeight: Int,
    minBitmapSize: Int,
    maxBitmapSize: Int,
) : Particle(context, areaWidth, areaHeight, minBitmapSize, maxBitmapSize) {

    private val paint = Paint()
    private var alpha = 0f
    private var fadeSpeed = 0f
    /**
     * This yields 35..39. For example, 100 * 35 / 100 = 35 and 114 * 35 / 100 = 39 in integer
     * arithmetic.
     */
    private val speedRange = ((100 + Random().nextInt(15)) * 35) / 100
    private var fading = false
    private var fallSpeed = 0
    private var drift = 0f

    override fun draw(canvas: Canvas) {
        if (fading) {
            alpha -= fadeSpeed
        }
        if (alpha < 0f) {
            alpha = 0f
        }
        paint.alpha = alpha.toInt()
        if (bitmap != null) {
            canvas.drawBitmap(bitmap!!, posX, posY, paint)
        }
    }

    override fun reset() {
        val topY = minY
        // Direction 0 drifts right, and any other direction drifts left.
        drift = if (direction == 0) 0.55f else -0.55f
        fallSpeed = Ranges.percentOf(scalePercent, speedRange, 100, 1)
        val travel = fallSpeed
        alpha = maxAlpha.toFloat()
        val steps = bottomMargin / travel
        // The fade spreads maxAlpha over the updates needed to fall through the bottom margin, 10%
        // faster, and steps is 1 when maxAlpha is not positive.
        fadeSpeed = (if (maxAlpha <= 0) 1f else (alpha / steps)) * 1.1f
        fading = false
        // nextInt needs a positive bound, so posX keeps its previous value when the width is zero.
        if (areaWidth > 0) {
            posX = Random().nextInt(areaWidth).toFloat()
        }
        if (direction == 0) {
            posX -= (areaWidth / 20).toFloat()
        } else {
            posX += (areaWidth / 20).toFloat()
        }
        try {
            // nextInt throws when the vertical range is not positive
            val height = areaHeight - topY - bottomMargin
            // The start lies in the top three quarters of the space above the bottom margin.
            posY = (topY + Random().nextInt(height * 3 / 4)).toFloat()
        } catch (e: Exception) {
            posY = 0f
        }
    }

    override fun update() {
        val newY = posY + fallSpeed
        if (newY > areaHeight) {
            // fell past the bottom, start over
            reset()
            fading = false
        } else {
            posY = newY
            if (newY > areaHeight - bottomMargin) {
                fading = true
            }
        }
        // Drift applies on every update without bounds, so x is not kept inside the area.
        posX += drift
    }
}
