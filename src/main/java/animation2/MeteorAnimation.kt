/*
 * Moves one image on a diagonal. After the start time, each update shifts it left by speed and
 * down by half of speed. Once it has gone wholly past the left edge, restart puts it back at the
 * right edge at a random height in the top quarter and sets a new start time. draw shows the image
 * only from that start time on, so between passes nothing is drawn.
 */
package animation2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.livewallpaper.SceneResources
import java.util.Random

/**
 * A shooting star: the image crosses the upper part of the view from right to left and down, then
 * waits between minDelayMillis and maxDelayMillis before the next pass.
 */
class MeteorAnimation(
    context: Context?,
    packageName: String?,
    directory: String,
    val imageName: String,
    private val viewWidth: Int,
    private val viewHeight: Int,
    size: Int,
    private val speed: Float,
    private val minDelayMillis: Long,
    private val maxDelayMillis: Long,
) : SpriteBase() {
    override val order: Int = 5
    private val paint = Paint()
    private val random = Random()
    private var bitmap: Bitmap? = null
    private var posX = 0f
    private var posY = 0f
    private var nextStartMillis = 0L

    init {
        if (context != null) {
            val image = SceneResources.assetBitmap(context, packageName, directory + imageName)
            // Keeps the aspect ratio: a 200x100 image with size 50 becomes 50x25. With a null
            // context, bitmap stays null and nothing is drawn.
            val height = (image.height.toFloat() * size / image.width).toInt()
            bitmap = if (size > 0 && height > 0) Bitmap.createScaledBitmap(image, size, height, true) else image
        }
        restart(System.currentTimeMillis())
    }

    private fun restart(now: Long) {
        posX = viewWidth.toFloat()
        // maxOf keeps the bound at least 1, since nextInt needs a positive bound. A view under 4
        // pixels high always starts at y 0.
        posY = random.nextInt(maxOf(viewHeight / 4, 1)).toFloat()
        val range = maxDelayMillis - minDelayMillis
        // With min 2000 and max 5000, the next pass starts 2000 to 5000 ms from now. When max is
        // not above min, the wait is exactly min.
        nextStartMillis = now + minDelayMillis + if (range > 0) (random.nextDouble() * range).toLong() else 0L
    }

    override fun update() {
        val now = System.currentTimeMillis()
        if (now < nextStartMillis) return
        posX -= speed
        posY += speed / 2
        // With a null bitmap the limit is 0, so the pass ends as soon as x drops below 0.
        if (posX < -(bitmap?.width ?: 0)) restart(now)
    }

    override fun draw(canvas: Canvas) {
        if (System.currentTimeMillis() >= nextStartMillis) {
            bitmap?.let { canvas.drawBitmap(it, posX, posY, paint) }
        }
    }
}
