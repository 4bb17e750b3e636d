/*
 * Snowflake falls straight down by a fixed step of 1..3 px per update, starting from a random
 * point in the upper area. It fades out in the bottom margin and calls `reset` after passing
 * areaHeight.
 */
package app.particles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import java.util.Random

class Snowflake(
    context: Context?,
    index: Int,
    areaWidth: Int,
    areaHeight: Int,
    minBitmapSize: Int,
    maxBitmapSize: Int,
) : Particle(context, areaWidth, areaHeight, minBitmapSize, maxBitmapSize) {

    private val paint = Paint()
    private var alpha = 0f
    /**
     * `reset` does not reassign speed, so each flake keeps its step for its lifetime.
     */
    private var speed = 1 + Random().nextInt(3)
    private var fadeSpeed = 0f
    private var fading = false

    override fun draw(canvas: Canvas) {
        if (fading) {
            // The fade advances once per draw call.
            alpha -= fadeSpeed
        }
        if (alpha < 0f) {
            alpha = 0f
        }
        paint.alpha = alpha.toInt()
        val bitmap = bitmap!!
        canvas.drawBitmap(bitmap, posX, posY, paint)
    }

    override fun reset() {
        alpha = maxAlpha.toFloat()
        val steps = bottomMargin / speed
        // For example, bottomMargin 90 at speed 3 gives 30 steps, so 255 / 30 * 1.1 ≈ 9.35 per
        // draw.
        fadeSpeed = (if (maxAlpha <= 0) 1f else (maxAlpha.toFloat() / steps)) * 1.1f
        fading = false
        // nextInt throws unless areaWidth is positive.
        posX = Random().nextInt(areaWidth).toFloat()
        posY = (minY + Random().nextInt((areaHeight - minY - bottomMargin) * 3 / 4)).toFloat()
    }

    override fun update() {
        val newY = posY + speed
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
    }
}
