/*
 * Meteor draws a white streak as a gradient line with a round head that moves diagonally down-left
 * while visible. `respawn` hides it, picks a start in the right half near the top and records the
 * time. `update` shows it again once `nextDelay` ms have passed, then moves it until it is half a
 * width past the left edge.
 */
package app.particles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.core.graphics.ColorUtils
import java.util.Random

class Meteor(
    context: Context?,
    index: Int,
    areaWidth: Int,
    areaHeight: Int,
    private val minDelay: Long,
    private val delayRange: Long
) :
    Particle(
        context,
        areaWidth, areaHeight, 0, 0
    ) {

    /**
     * The meteor colour is white with an alpha of 200..254, fixed for the meteor's lifetime.
     */
    private val color: Int = ColorUtils.setAlphaComponent(Color.WHITE, (Math.random() * 55).toInt() + 200)
    /**
     * Integer division makes the quotient 1 for each of 100..125, so speed is 20 in every case.
     */
    private val speed: Int = (100 + (Random().nextInt(26))) / 100 * 20
    private var sizeRange = 15
    private var width = 0
    private var halfWidth = 0
    private var tailLength = 0f
    private lateinit var trailPaint: Paint
    private lateinit var headPaint: Paint
    private val enabled: Boolean = true
    private var nextDelay: Long = 0
    private var lastShowTime: Long = 0
    private var visible: Boolean = false

    override fun draw(canvas: Canvas) {
        if (visible) {
            canvas.apply {
                apply {
                    // The tail runs up and to the right of the head, behind it along the direction
                    // of travel.
                    drawLine(posX, posY, posX + tailLength, posY - tailLength, trailPaint)
                    drawCircle((posX).toFloat(), posY, width / 2f, headPaint)
                }
            }
        }
    }

    override fun reset() {
        if (!enabled) return

        respawn()
    }


    override fun update() {
        if (visible) {
            posX -= speed
            posY += speed
            // The gradient is rebuilt each update to follow the head, running from `color` at the
            // head to transparent at the tail's end.
            trailPaint.shader = LinearGradient(
                posX, posY, posX + tailLength, posY - tailLength,
                color, 0, Shader.TileMode.CLAMP
            )
            if (posX < -0.5 * areaWidth) {
                visible = false
                respawn()
            }
        } else {
            val currentTime = System.currentTimeMillis()
            val timeElapsed = currentTime - lastShowTime
            if (timeElapsed > nextDelay) {
                visible = true
            }
        }
    }

    fun respawn() {
        visible = false
        // posX starts in [areaWidth / 2, areaWidth).
        posX = (areaWidth / 2).toFloat() + Random().nextFloat() * areaWidth / 2
        // posY starts between 5% and 15% of the height.
        posY = (5 + Random().nextFloat() * 10) * areaHeight / 100f
        nextDelay =
            if (delayRange != 0L) minDelay + (Math.random() * delayRange).toLong() else minDelay
        lastShowTime = System.currentTimeMillis()
        var alpha = minX + Random().nextInt(maxX + minX)
        width = (maxBitmapSize * 1.7 / 5).toInt()
        val factor = (100 + (Random().nextInt(sizeRange + 1))).toFloat() / 100
        // For example, maxBitmapSize 50 gives 17, and a factor of 1.00..1.15 gives 17..19.
        width = (width * factor).toInt()
        halfWidth = width / 2
        // halfWidth / 4 is integer division, so width 17 gives halfWidth 8 and a tail of 200..202.
        val length = Math.random() * (halfWidth / 4) + 200
        tailLength = length.toFloat()

        headPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            this.alpha = alpha
        }

        trailPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            strokeWidth = width.toFloat()
            this.alpha = alpha
            // the gradient for the spawn point, so a draw before the next update shows the tail
            shader = LinearGradient(posX, posY, posX + tailLength, posY - tailLength, this@Meteor.color, 0, Shader.TileMode.CLAMP)
        }
    }

}
