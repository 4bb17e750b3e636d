/*
 * Verifies that CountdownRenderer draws labels, nine countdown digits and the scaled bitmap before
 * 25 December, and only the end bitmap on that day. A recording canvas captures drawText and
 * drawBitmap calls instead of rasterising them. The expected digits are computed from the wall
 * clock both before and after the draw, so a minute boundary passing during the draw still matches
 * one of them.
 */
package app.livewallpaper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CountdownRendererTest {
    /** A canvas that keeps the texts and bitmaps drawn on it. */
    private class RecordingCanvas : Canvas(Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888)) {
        val texts = mutableListOf<String>()
        val bitmaps = mutableListOf<Bitmap>()
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts += text }
        override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) { bitmaps += bitmap }
    }

    /** Days, hours and minutes to the next 25 December 00:00, as the countdown shows them. */
    private fun expected(now: LocalDateTime): String {
        var target = LocalDate.of(now.year, 12, 25).atStartOfDay()
        // From 00:00 on the 25th onward, the target moves to next year's 25 December.
        if (now.isAfter(target)) target = target.plusYears(1)
        val minutes = ChronoUnit.MINUTES.between(now, target)
        // The format is three digits of days, then two of hours and two of minutes. For example,
        // at 23:30 on 24 December 30 minutes are left, which gives "0000030".
        return "%03d%02d%02d".format(minutes / (24 * 60), minutes / 60 % 24, minutes % 60)
    }

    @Test
    fun drawsTheTimeLeftToChristmasAndTheEndPictureOnTheDay() {
        val renderer = CountdownRenderer(RuntimeEnvironment.getApplication())
        assertTrue(CountdownLoader(renderer, 540).load().isSuccess)
        // Visibility and the digit paint are set directly on the renderer before drawing.
        renderer.visible = true
        renderer.digitPaint = Paint()

        val before = expected(LocalDateTime.now())
        val canvas = RecordingCanvas()
        renderer.draw(canvas)
        val after = expected(LocalDateTime.now())
        assertEquals(listOf("Christmas in", "days", "hours", "minutes", "seconds"), canvas.texts.take(5))
        val digits = canvas.texts.drop(5).joinToString("")
        // Nine digits are three for days plus two each for hours, minutes and seconds. expected()
        // covers only the first seven, hence the startsWith check.
        assertEquals(9, digits.length)
        assertTrue(digits, digits.startsWith(before) || digits.startsWith(after))
        assertEquals(listOf(renderer.scaledBitmap), canvas.bitmaps)

        // On 25 December (the system clock the day check reads) only the end picture is drawn.
        val christmas = LocalDate.of(LocalDate.now().year, 12, 25).atTime(12, 0)
        // Noon keeps the instant well inside the 25th after the conversion to epoch milliseconds
        // in the default zone.
        SystemClock.setCurrentTimeMillis(christmas.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        val onTheDay = RecordingCanvas()
        renderer.draw(onTheDay)
        assertEquals(emptyList<String>(), onTheDay.texts)
        assertEquals(listOf(renderer.endBitmap), onTheDay.bitmaps)
    }
}
