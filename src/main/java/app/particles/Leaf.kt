/*
 * Leaf crosses the area horizontally at `delayFactor` px per update while spinning and moving
 * upward, after a random wait of up to 6 s. `reset` scales the bitmap, sets the spin and drift
 * rates and puts the leaf just off one edge, with `endX` past the other. When a leaf passes
 * `endX`, `update` moves it back to its start x and `respawn` picks a new height and wait. `draw`
 * builds a rotated copy of `scaledImage` on every call.
 */
package app.particles

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Log
import java.util.Random
import kotlin.math.sqrt

class Leaf(
    context: Context?,
    index: Int,
    areaWidth: Int,
    areaHeight: Int,
    minBitmapSize: Int,
    maxBitmapSize: Int,
) : Particle(context, areaWidth, areaHeight, minBitmapSize, maxBitmapSize) {

    /**
     * This is a random 5..7.
     */
    private val flipPeriod = Random().nextInt(3) + 5
    private var angle: Float = Random().nextInt(360).toFloat()
    private val maxSize = 65
    private val scaleFactor = 3
    private val baseDelay = 10
    private var delayFactor: Int = 5
    private var delayMs = 0
    private val gravity = 0.29
    private val maxStep: Int = 7
    private var targetX: Float = 0f
    private var spinSpeed = 0f
    private var driftSpeed = 0f
    private var lastTimeMs: Long = 0
    private var started = false
    private var endX = 0.0f
    private var alpha: Float = 0f
    /**
     * `reset` must run before `draw`, or this lateinit read throws.
     */
    private lateinit var scaledImage: Bitmap
    private val paint = Paint()
    private val enabled = true

    override fun draw(canvas: Canvas) {
        if (alpha < 0) {
            alpha = 0f
        }
        paint.alpha = alpha.toInt()
        val w = scaledImage.width.toDouble()
        val h = scaledImage.height.toDouble()
        // The diagonal of the scaled image bounds the rotated copy's size.
        val dl = sqrt(w * w + h * h)
        val din = dl.toInt()

        val m = Matrix()
        m.setRotate(angle, 0f, 0f)
        val rotated = Bitmap.createBitmap(
            scaledImage,
            0,
            0,
            scaledImage.width,
            scaledImage.height,
            m,
            true
        )
        // Centring the rotated copy inside a diagonal-sized square keeps the leaf from jumping as
        // its bounds change. For example, a 30x40 image at 0° has diagonal 50, giving dx 10 and dy
        // 5.
        val dx = (din - rotated.width) / 2
        val dy = (din - rotated.height) / 2
        canvas.drawBitmap(rotated, posX + dx, posY + dy, paint)
    }

    override fun update() {
        if (started) {
            angle += spinSpeed
            if (angle > 359f) angle = 0f

            if (direction == 0) {
                // Direction 0 moves right, and any other direction moves left.
                posX += delayFactor
                if (posX > endX) {
                    posX = targetX
                    respawn()
                }
            } else {
                posX -= delayFactor
                if (posX < endX) {
                    posX = targetX
                    respawn()
                }
            }

            // Rise per update is 0.29 * 65 / size * driftSpeed. For example, size 65 with
            // driftSpeed 1 rises 0.29 px.
            posY -= (gravity * maxSize.toDouble() / size * driftSpeed).toFloat()
        } else {
            // wait for random amount of time
            val d = System.currentTimeMillis() - lastTimeMs
            // The wait counts from the lastTimeMs that `respawn` stored.
            if (d > delayMs) started = true
        }
    }

    override fun reset() {
        if (!enabled) return
        Log.d("[lwl] [leaf]", "min/max size is $minBitmapSize, $maxBitmapSize")
        if (minBitmapSize < maxBitmapSize) {
            // Width is random in [min, max), and height keeps the aspect ratio. For example, a
            // 100x50 bitmap at width 40 scales to 40x20.
            val randSize = minBitmapSize + Random().nextInt(maxBitmapSize - minBitmapSize)
            val imageW = randSize
            val imageH = (bitmap!!.height.toFloat() * randSize / bitmap!!.width.toFloat()).toInt()
            scaledImage =
                Bitmap.createScaledBitmap(bitmap!!, imageW, imageH, true)
        } else {
            // When min is not below max, maxBitmapSize is used directly.
            val sizePx = maxBitmapSize
            val imageW = sizePx
            val imageH = (bitmap!!.height.toFloat() * sizePx / bitmap!!.width.toFloat()).toInt()
            scaledImage =
                Bitmap.createScaledBitmap(bitmap!!, imageW, imageH, true)
        }
        alpha = maxAlpha.toFloat()

        if (maxAlpha > 0) {
            bottomMargin / (flipPeriod)
        }
        if (size > maxSize) {
            size = maxSize
        }
        respawn()
        // A 65-size leaf spins 3° per update, and a 13-size leaf spins 0.6°.
        spinSpeed = (size.toFloat() / maxSize.toFloat()) * scaleFactor


        // Direction 1 starts past the right edge, up to 7 bitmap widths out. Other directions
        // start left of -maxBitmapSize by the same random span.
        targetX = areaWidth.toFloat()
        if (direction == 1) {
            targetX += (Random().nextFloat() * maxStep * bitmap!!.width).toInt()
        } else {
            targetX = -maxBitmapSize.toFloat()
            targetX -= (Random().nextFloat() * maxStep * bitmap!!.width).toInt()
        }
        driftSpeed = Random().nextFloat() + 0.5f


        // Example: targetX -150, areaWidth 1000 gives diameter 1150, so endX is 1000. Leftward
        // leaves end just past the left edge, where rightward ones start.
        val diameter = (Math.abs(targetX.toInt()) + areaWidth).toInt()
        if (direction == 0) {
            posX = targetX
            endX = posX + diameter
        } else {
            posX = targetX
            endX = -maxBitmapSize.toFloat()
        }

        // targetX keeps the start x, so `update` can move the leaf back there after each crossing.
        targetX = posX
    }

    fun respawn() {
        started = false
        Random().nextInt(5)
        // The wait is a whole number of seconds, 0..6.
        delayMs = Random().nextInt(7) * 1000
        posY = (minY + Random().nextInt(((areaHeight - minY - bottomMargin) * 3) / 4)).toFloat()
        lastTimeMs = System.currentTimeMillis()
        // For example, size 65 gives 10 + 5 = 15 px per update, and size 13 gives 11.
        delayFactor = baseDelay + (size * 5) / maxSize
    }
}
