/*
 * Loads the countdown artwork from assets, scales it to the given width, and fills in the
 * renderer's bitmaps, scale factor and text paints, which its draw step reads. Any exception is
 * returned as a failed Result instead of being thrown. Call load before drawing so the renderer
 * has a scaled bitmap to show.
 */
package app.livewallpaper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import net.elrilin.live.wallpaper.christmas.R

class CountdownLoader(private val renderer: CountdownRenderer, private val width: Int) {
    fun load(): Result<Unit> {
        return try {
            val ctx = renderer.context
            val stream = ctx.assets.open("countdown.png")
            val bitmap = BitmapFactory.decodeStream(stream)
            stream.close()
            // Scale maps artwork pixels to screen pixels. A 1080 target width over a
            // 720-pixel-wide asset gives 1.5, and the height, text sizes and drawing offsets all
            // follow from it.
            renderer.scale = width.toFloat() / bitmap.width
            val height = (bitmap.height * renderer.scale).toInt()

            renderer.scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            // The end image is rendered at the same width and height as the countdown artwork, so
            // both draw at the same spot. It stays null if the drawable is not found.
            renderer.endBitmap = ResourcesCompat.getDrawable(ctx.resources, R.drawable.countdown_end, ctx.theme)
                ?.toBitmap(width, height)
            renderer.messagePaint = Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
                color = ContextCompat.getColor(ctx, R.color.white_50)
                textSize = 50f * renderer.scale
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                textAlign = Paint.Align.CENTER
                isAntiAlias = true
            }
            renderer.labelPaint = Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
                color = ContextCompat.getColor(ctx, R.color.white_50)
                textSize = 30f * renderer.scale
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                textAlign = Paint.Align.CENTER
                isAntiAlias = true
            }
            Result.success(Unit)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
}
