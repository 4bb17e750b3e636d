/*
 * ClusterParticle stacks particles vertically through a shared ClusterPool, then lets each one
 * fall by `fallSpeed` on every update. `reset` offsets each new particle one bitmap height below
 * the pool's current `lowestY` and appends it to `items`. `update` may move the last item above
 * the first once a particle reaches the top and the pool is disabled, and a particle falling past
 * the bottom goes back to the pool. `draw` clips away the part of the bitmap above `clipTop`.
 */
package app.particles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import mathutil.Ranges

class ClusterParticle(
    context: Context?,
    private val clusters: ClusterPool,
    index: Int,
    areaWidth: Int,
    areaHeight: Int,
    minBitmapSize: Int,
    maxBitmapSize: Int,
    private val clipTop: Int,
) : Particle(context, areaWidth, areaHeight, minBitmapSize, maxBitmapSize) {

    private val paint = Paint()
    private var fallSpeed = 0
    private val bottomLimit = (randomInt(2) + 100) * 35 / 100

    override fun draw(canvas: Canvas) {
        paint.alpha = 255
        val bmp = bitmap ?: return
        if (posY < clipTop) {
            // The clip keeps only the rows from clipTop down, so a particle that is partly above
            // clipTop shows only its lower part.
            val clipRect = Rect(posX.toInt(), clipTop, (posX + bmp.width).toInt(), canvas.height)
            val save = canvas.save()
            canvas.clipRect(clipRect)
            canvas.drawBitmap(bmp, posX, posY, paint)
            canvas.restoreToCount(save)
        } else {
            canvas.drawBitmap(bmp, posX, posY, paint)
        }
    }

    override fun reset() {
        fallSpeed = Ranges.percentOf(scalePercent, bottomLimit, 100, 1)
        posX += randomInt(0).toFloat()
        // Horizontal position is clamped to at most 0.
        if (posX > 0) posX = 0f
        // Without a bitmap the particle is neither offset nor added to the pool.
        bitmap ?: return
        val originalY = posY

        var cy: Float
        // This locks the same monitor as the pool's @Synchronized methods.
        synchronized(clusters) {
            if (clusters.items.size == 0) {
                clusters.lowestY = -10f
                // The first particle sits at -10, and lowestY becomes its bottom edge.
                cy = -10f
                clusters.lowestY = cy + bitmap!!.height
            } else {
                if (clusters.lowestY == Float.MAX_VALUE) {
                    val h = clusters.items[0].bitmap!!.height.toFloat()
                    clusters.lowestY = -h
                }
                cy = clusters.lowestY
                // Later offsets step by the first item's height. With height 50, the offsets run
                // -10, 40, 90, and so on.
                clusters.lowestY = cy + clusters.items[0].bitmap!!.height
            }

            // Only particles offset below the top edge count as placed.
            placed = cy > 0
            clusters.items.add(this)
        }
        posY = originalY + cy
    }

    override fun update() {
        posY += fallSpeed

        // This runs once per placement cycle, when a particle first reaches the top and the pool
        // is disabled.
        if (posY >= 0f && !placed && !clusters.enabled) {
            placed = true
            synchronized(clusters) {
                if (clusters.items.size < 2) {
                    posX += 0f
                    return
                }

                // The last particle moves to the front, one bitmap height above the current first
                // particle.
                val last = clusters.items.removeAt(clusters.items.size - 1)
                clusters.placeBelowLowest(last)
                clusters.items.add(0, last)
            }
        } else if (posY > areaHeight) {
            clusters.add(this)
        }
        posX += 0f
    }
}
