/*
 * A twinkling particle that cycles its alpha. update raises it to maxAlpha and then starts a hold,
 * during which update does nothing. draw counts the held frames and, once they pass hold, switches
 * to fading down to minAlpha, after which update climbs again. reset picks the position, start
 * alpha, direction, speed and hold length at random.
 */
package app.particles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import java.util.Random

class Twinkle(context: Context?, lifetime: Int, width: Int, height: Int, direction: Int, level: Int, val minSpeed: Int, val maxSpeed: Int) : Particle(context, width, height, direction, level) {

    val enabled = true

    val paint = Paint()

    var alpha: Float = 0.toFloat()

    var alphaSpeed = 1.9f

    var fadeToAlpha: Boolean = false

    val minHold = 80
    val maxHold = 95
    var holdCount = 0
    var holding = false
    var hold = 0

    override fun draw(canvas: Canvas) {
        // Holds are counted in draw, so their length is measured in drawn frames.
        if (holdCount > hold) {
            holding = false
            holdCount = 0 // reset for subsequent holds
            fadeToAlpha = true
        } else if (holding) {
            holdCount++
        }

        paint.alpha = alpha.toInt()

        canvas.drawBitmap(bitmap!!, x, y, paint)
    }

    override fun reset() {
        if (!enabled) {
            return
        }
        alpha = (Random().nextInt(maxAlpha - minAlpha) + minAlpha).toFloat()
        // Scales the previous speed by a random percentage. For example, minSpeed 50 and maxSpeed
        // 150 pick 50..149, turning 1.9 into 0.95..2.83, and repeated resets multiply on. Math.max
        // keeps the nextInt bound positive when the two speeds are equal.
        alphaSpeed = (Random().nextInt(Math.max(1, maxSpeed - minSpeed)) + minSpeed) * alphaSpeed / 100
        fadeToAlpha = Random().nextBoolean()

        if (width == 0) {
            x = 0f
            y = 0f
        } else {
            x = Random().nextInt(width).toFloat()
            // y runs from top to bottom-height-1, so the particle stays above bottom.
            y = (top + Random().nextInt(bottom - top - height)).toFloat()
        }

        // hold is 80..94 frames.
        hold = minHold + Random().nextInt(maxHold - minHold)
    }

    override fun update() {
        if (holding) return
        if (fadeToAlpha) {
            alpha -= alphaSpeed.toFloat()

            if (alpha < minAlpha) {
                fadeToAlpha = false
                alpha = minAlpha.toFloat()
            }
        } else {
            alpha += alphaSpeed.toFloat()

            // Reaching the top pins the alpha and starts a fresh hold.
            if (alpha > maxAlpha) {
                alpha = maxAlpha.toFloat()
                holding = true
                holdCount = 0
            }
        }
    }
}
