/*
 * Sparkle appears at a random point, fades in and wanders left or right by `stepSize`. At random
 * intervals it may change direction and flip the sign of `driftX`, which feeds `Geometry.lineY`.
 * It fades out after leaving the area or entering the bottom margin. `reset` runs once to build
 * the paint, step size and scaled image, while `respawn` starts each new cycle. `draw` triggers
 * that respawn when alpha drops below zero.
 */
package app.particles

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import geometry.Geometry
import java.util.Random

class Sparkle(
    context: Context?,
    index: Int,
    areaWidth: Int,
    areaHeight: Int,
    minBitmapSize: Int,
    maxBitmapSize: Int,
) : Particle(context, areaWidth, areaHeight, minBitmapSize, maxBitmapSize) {

    private val fadeInSpeed = 2f
    private val fadeOutSpeed = 10f
    private val driftSpeed = 2f
    private val minStep = 1f
    private val maxStep = 5f
    private var alpha = 0f
    private var fadeTarget = 0
    private lateinit var paint: Paint
    private var image: Bitmap? = null
    private var fadingIn = true
    private var fading = false
    private var startX = 0f
    private var startY = 0f
    private var stepSize = 0f
    private var stepCountdown = 0
    private var movingRight = false
    private var driftX = 0f
    private var diameter = 0.0
    private val minInterval = 30
    private val intervalRange = 80

    override fun draw(canvas: Canvas) {
        if (alpha < 0f) {
            fading = false
            // Respawning happens only from `draw`, so it depends on draw calls continuing.
            respawn()
        } else if (alpha > maxX) {
            // fadeTarget is below maxX, so alpha overshoots maxX, drops back to fadeTarget and
            // then holds steady until fading begins.
            alpha = fadeTarget.toFloat()
            fadingIn = false
        }
        paint.alpha = alpha.toInt()
        canvas.drawBitmap(image!!, posX, posY, paint)
    }

    override fun reset() {
        startX = posX
        startY = posY
        moveSpeed = driftSpeed
        alpha = 0f
        fadingIn = true
        fading = false
        // For example, a random 0.5 gives 3, and with moveSpeed 2 and scalePercent 100 the step is
        // 6 px.
        stepSize = (minStep + (Math.random() * (maxStep - minStep)).toFloat()) * moveSpeed * scalePercent / 100

        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = diameter.toFloat() / 4f
        }

        var scatter = (Math.random() * 0.75f).toFloat() + 0.25f
        // The magnitude is 0.25..1, and the sign is random.
        driftX = if (Math.random() >= 0.5) scatter else -scatter

        scatter = (Math.random() * intervalRange).toInt().toFloat()
        // The first direction change comes after 30..109 updates.
        stepCountdown = minInterval + scatter.toInt()

        diameter = minBitmapSize.toDouble() + Math.abs(Math.random()) * (maxBitmapSize - minBitmapSize)
        val bmp = bitmap
        if (bmp != null) {
            val size = diameter.toInt()
            // This produces a square image of side diameter. Without a bitmap, the image keeps its
            // old value.
            image = Bitmap.createScaledBitmap(bmp, size, size, false)
        }

        respawn()
    }

    override fun update() {
        when {
            // Fading in takes precedence, so fading out waits until the fade-in has finished.
            fadingIn -> alpha += fadeInSpeed
            fading -> alpha -= fadeOutSpeed
        }

        stepCountdown--
        if (stepCountdown <= 0) {
            val previous = movingRight
            movingRight = Random().nextBoolean()
            Random().nextBoolean()
            // driftX flips only when the direction actually changed and a further coin toss
            // passes.
            if (movingRight != previous && Random().nextBoolean()) {
                driftX = -driftX
            }
            var newInterval = (Math.random() * intervalRange).toInt().toFloat()
            stepCountdown = minInterval + newInterval.toInt()
        }

        val prevX = startX
        val prevY = startY
        startX = if (movingRight) prevX + stepSize else prevX - stepSize

        val newX = startX
        val newY = Geometry.lineY(newX, prevX, driftX, prevY)
        startY = newY

        when {
            // Leaving either side or the band between minY and the bottom margin starts the
            // fade-out.
            newX > areaWidth -> fading = true
            newX < 0f -> fading = true
        }

        when {
            newY > areaHeight - bottomMargin -> fading = true
            newY < minY -> fading = true
        }

        posX = newX
        posY = newY
    }

    fun respawn() {
        fadingIn = true
        fading = false
        alpha = 0f
        val padding = minX
        // The target alpha falls in [minX, maxX).
        fadeTarget = Random().nextInt(maxX - padding) + padding
        posX = (Math.random() * areaWidth).toFloat()
        posY = minY + (Math.random() * (areaHeight - minY - bottomMargin)).toFloat()
        startX = posX
        startY = posY
    }
}
