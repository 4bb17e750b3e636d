/*
 * Draws a Christmas countdown onto a wallpaper canvas once the loader has filled in its bitmaps,
 * paints and scale. Each draw works out the time left until the next December 25 at midnight and
 * formats it as nine digits. It then places the artwork, a message, four unit labels and each
 * digit at fixed offsets from the canvas center, multiplied by scale. On December 25 itself the
 * end image is drawn instead of the countdown.
 */
package app.livewallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.format.DateUtils
import net.elrilin.live.wallpaper.christmas.R
import xl.d_2
import java.util.Calendar

class CountdownRenderer(internal val context: Context) : CountDownManager {
    internal var visible = false
    internal var endBitmap: Bitmap? = null
    internal var scaledBitmap: Bitmap? = null
    internal var scale = 0f
    internal var messagePaint: Paint? = null
    internal var labelPaint: Paint? = null
    internal var digitPaint: Paint? = null

    /**
     * Horizontal distances, in unscaled artwork pixels, from the canvas center to each label, in
     * the same order as labelIds. Positive values move a label left of center.
     */
    private val labelOffsets = listOf(271, 52, -130, -312)
    private val labelIds = listOf(
        R.string.countdown_days,
        R.string.countdown_hours,
        R.string.countdown_minutes,
        R.string.countdown_seconds
    )
    /**
     * One offset per character of the nine-character time string: three for days, then two each
     * for hours, minutes and seconds.
     */
    private val digitOffsets = listOf(386, 309, 232, 127, 50, -55, -132, -237, -314)

    override fun draw(canvas: Canvas) {
        // Nothing is drawn until visible is set and both digitPaint and scaledBitmap are present,
        // so draw does nothing before loading.
        if (visible && digitPaint != null && scaledBitmap != null) {
            val x = (canvas.width / 2).toFloat()
            d_2.a.a(
                "resizeFactor: $scale screenCenter: $x"
            )
            val current = Calendar.getInstance()
            // The target is December 25 of the current year at 00:00:00 local time.
            val end = Calendar.getInstance().apply {
                set(Calendar.YEAR, get(Calendar.YEAR))
                set(Calendar.MONTH, Calendar.DECEMBER)
                set(Calendar.DAY_OF_MONTH, 25)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            val time = when {
                // An empty array marks Christmas day and selects the end image below.
                DateUtils.isToday(end.timeInMillis) -> "".toCharArray()
                else -> {
                    if (current > end) {//if christmas of this year has passed
                        // Rolling over to next year keeps diff positive. For example, on December
                        // 26 the target becomes next year's December 25.
                        end.set(Calendar.YEAR, end.get(Calendar.YEAR) + 1)
                    }
                    val diff = end.timeInMillis - current.timeInMillis

                    // Integer division splits the milliseconds into units. A diff of 90,061,000
                    // gives 1 day, 1 hour, 1 minute and 1 second, formatted below as 001010101.
                    val days = diff / (24 * 60 * 60 * 1000)
                    val hours = diff / (60 * 60 * 1000) % 24
                    val minutes = diff / (60 * 1000) % 60
                    val seconds = diff / 1000 % 60
                    d_2.a.a(
                        "seconds: $seconds minutes: $minutes hours: $hours days: $days"
                    )
                    "%03d%02d%02d%02d".format(days, hours, minutes, seconds).toCharArray()
                }
            }
            if (time.isEmpty()) {
                // checkNotNull throws IllegalStateException if the end drawable failed to load.
                canvas.drawBitmap(checkNotNull(endBitmap), 0f, (100 * scale), digitPaint)
            } else {
                canvas.drawBitmap(checkNotNull(scaledBitmap), 0f, (100 * scale), digitPaint)
                messagePaint?.let {
                    // The message baseline sits 70 scaled pixels below the artwork top, and the
                    // labels sit 60 scaled pixels below that.
                    canvas.drawText(
                        context.getString(R.string.countdown_msg),
                        x,
                        (100 * scale) + (70 * scale),
                        it
                    )
                }

                labelIds.forEachIndexed { i, id ->
                    labelPaint?.let {
                        canvas.drawText(
                            context.getString(id),
                            x - (labelOffsets[i] * scale),
                            (100 * scale) + (70 * scale) + (60 * scale),
                            it
                        )
                    }
                }

                time.forEachIndexed { i, c ->
                    digitPaint?.let {
                        // Each digit is shifted right by 37 scaled pixels from its offset and
                        // drawn 100 scaled pixels below the label baseline.
                        canvas.drawText(
                            c.toString(),
                            x - (digitOffsets[i] * scale) + (37 * scale),
                            (100 * scale) + (70 * scale) + (60 * scale) + (50 * scale) + (50 * scale),
                            it
                        )
                    }
                }
            }
        }
    }
}
