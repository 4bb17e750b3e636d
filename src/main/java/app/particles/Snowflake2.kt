/*
 * A falling snow particle. reset places it at a random spot and works out its fall speed, drift
 * and fade rate. update moves it each frame and turns on fading near the bottom, and draw lowers
 * the alpha while fading before painting the bitmap.
 */
package app.particles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import java.util.Random
import util.Ranges

class Snowflake2(context: Context?, lifetime: Int, width: Int, height: Int, level: Int, direction: Int) : Particle(context, width, height, level, direction) {
    val size: Int

    var alpha: Float = 0.toFloat()

    // Amount the alpha drops per frame once the flake nears the bottom
    var fadeStep: Float = 0.toFloat()
    var fadeToAlpha: Boolean = false
    var velocityX: Float = 0.toFloat()
    var speed: Int = 0
    val paint: Paint = Paint()
    val scale = 0.7f

    init {
        // The size lands between 35 and 39: nextInt(15)+100 gives 100..114, which integer math
        // scales by 35/100, e.g. 114*35/100 = 39.
        val randomSize = Random().nextInt(15) + 100
        size = randomSize * 35 / 100
    }

    override fun draw(canvas: Canvas) {
        if (fadeToAlpha) {
            alpha -= fadeStep
        }
        if (alpha < 0) {
            alpha = 0f
        }

        paint.alpha = alpha.toInt()

        canvas.drawBitmap(bitmap!!, x, y, paint)
    }

    override fun reset() {
        velocityX = if (direction != 0) -scale else scale
        speed = Ranges.scale(density, size, 100, 1)
        alpha = initialAlpha.toFloat()
        // Spreads the start alpha over height/speed frames and adds 10%; for example, alpha 200,
        // height 40 and speed 4 give 200/10*1.1 = 22 per frame.
        fadeStep = (if (initialAlpha > 0) initialAlpha.toFloat() / (height / speed) else 1f) * 1.1f

        fadeToAlpha = false

        val random = Random()
        x = random.nextInt(width).toFloat()
        // Shifts the start a tenth of the width against the drift direction.
        x = if (direction == 0) x - width / 10 else x + width / 10
        y = (top + Random().nextInt(bottom - top)).toFloat()
    }

    override fun update() {
        if (y + speed > bottom) {
            reset()
            fadeToAlpha = false
        } else {
            y += speed.toFloat()
            // Fading begins once the flake is within its own height of the bottom.
            if (y > bottom - height) {
                fadeToAlpha = true
            }
        }

        x += velocityX

        // Only levels up to 5 reverse the drift, with a 3% chance per frame.
        if (level <= 5) {
            val percentage = Random().nextFloat()
            if (percentage < 0.03f) {
                velocityX = -velocityX
            }
        }
    }
}
