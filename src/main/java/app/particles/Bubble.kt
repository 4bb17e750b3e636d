/*
 * Bubble moves down by `amplitude` on every update and drifts sideways, with the sideways speed
 * ramping up over `flipInterval` frames after each change of direction. `reset` picks the start
 * position, the fall step and the fade rate. `update` moves the bubble, sometimes reverses its
 * direction and starts the fade once it enters the bottom margin. `draw` lowers alpha by
 * `fadeSpeed` on every call while fading, so the fade rate assumes one draw per update.
 */
package app.particles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import java.util.Random

class Bubble(
    context: Context?,
    index: Int,
    areaWidth: Int,
    areaHeight: Int,
    minBitmapSize: Int,
    maxBitmapSize: Int,
) : Particle(context, areaWidth, areaHeight, minBitmapSize, maxBitmapSize) {

    private val paint = Paint()
    private var speed = 0f
    private var alpha = 0f
    private var fadeSpeed = 0f
    private var fading = false
    private var movingRight = false
    private var amplitude = 0f

    override fun draw(canvas: Canvas) {
        if (fading) {
            alpha -= fadeSpeed
        }
        if (alpha < 0f) {
            alpha = 0f
        }
        paint.alpha = alpha.toInt()
        canvas.drawBitmap(bitmap!!, posX, posY, paint)
    }

    private val scale = 5f
    private val baseSpeed = 30
    private var nextFlipAt = 0f
    private var travelled = 0f
    private val flipChance = 30
    private val flipInterval = 30
    private var frameCount = 0

    override fun reset() {
        movingRight = Random().nextBoolean()
        speed = 1.45f
        // With random term r, this is (70 + r) * scalePercent / 100 * 5 / 100 + 1. For example, r
        // = 30 and scalePercent 100 give 6 px per update.
        amplitude = (1 + ((100 - baseSpeed) + randomInt(baseSpeed * 2)) * scalePercent / 100 * scale / 100).toFloat()
        alpha = maxAlpha.toFloat()
        chooseNextFlip()
        travelled = 0f
        fading = false

        posX = Random().nextInt(areaWidth).toFloat()
        if (direction == 0) {
            // Direction 0 shifts the start left by a twentieth of the width, and any other
            // direction shifts it right.
            posX -= areaWidth / 20
        } else {
            posX += areaWidth / 20
        }

        // The start lies in the top 70% of the space between minY and the bottom margin. nextInt
        // throws if that bound is not positive.
        posY = (minY + Random().nextInt(((areaHeight - minY - bottomMargin) * 0.7f).toInt())).toFloat()

        val steps = bottomMargin / amplitude
        // The fade spreads maxAlpha over the updates needed to cross the bottom margin, and the
        // 1.1 factor makes it reach zero slightly early. For example, bottomMargin 120 and
        // amplitude 6 give 20 steps, so 255 / 20 * 1.1 ≈ 14 per draw.
        fadeSpeed = (if (maxAlpha <= 0) 1f else (maxAlpha.toFloat() / steps)) * 1.1f
    }

    fun chooseNextFlip() {
        // With speed 1.45 the threshold is 72.5 plus 0..144, compared against `travelled`, which
        // grows by `amplitude` on each update.
        nextFlipAt = speed * 50 + (Random().nextInt((speed * 100).toInt()))
    }

    override fun update() {
        frameCount++

        if (travelled > nextFlipAt && Random().nextInt(100) < flipChance) {
            movingRight = !movingRight
            chooseNextFlip()
            travelled = 0f
            frameCount = 0
        }

        // `frameCount` is 0 right after a flip, so the bubble stands still sideways for that
        // update and reaches the full 1.45 only after 30 frames.
        val rampedSpeed = if (frameCount < flipInterval) {
            speed * frameCount / flipInterval
        } else {
            speed
        }

        if (movingRight) {
            posX += rampedSpeed
        } else {
            posX -= rampedSpeed
        }
        travelled += amplitude

        // Crossing an edge only reverses the direction flag, so posX may stay outside the area for
        // one update.
        if (posX > areaWidth) {
            movingRight = false
        } else if (posX < 0) {
            movingRight = true
        }

        val newY = posY + amplitude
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
