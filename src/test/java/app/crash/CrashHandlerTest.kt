/*
 * Checks that CrashHandler reports a crash whose cause carries a com.facebook.appevents frame, and
 * that both reported and unreported crashes are passed to the handler it replaced.
 */
package app.crash

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import reports.ReportFactory

class CrashHandlerTest {
    private val forwarded = mutableListOf<Throwable>()
    /**
     * The earlier default handler, which records each throwable passed on to it.
     */
    private val previous = Thread.UncaughtExceptionHandler { _, e -> forwarded += e }

    private fun sdkCrash(): Throwable {
        val cause = IllegalStateException("in the SDK")
        // Only the cause has the SDK frame; the outer exception keeps the test's own frames.
        cause.stackTrace = arrayOf(StackTraceElement("com.facebook.appevents.Logger", "log", "Logger.java", 1))
        return RuntimeException("wrapped", cause)
    }

    @Test
    fun installedHandlerReportsAnSdkCrashOnceAndHandsItOn() {
        // The default handler is global, so it is saved before the test and restored after it.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(previous)
        try {
            CrashHandler.enable()
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            assertTrue(handler is CrashHandler)
            val crash = sdkCrash()
            // ReportFactory.saved is shared, so counts are taken relative to its size before the
            // call.
            val saved = ReportFactory.saved.size
            handler!!.uncaughtException(Thread.currentThread(), crash)
            // The outer throwable is reported, found through its cause's frame.
            assertEquals(saved + 1, ReportFactory.saved.size)
            assertSame(crash, ReportFactory.saved.last().throwable)
            assertEquals(listOf(crash), forwarded)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun appCrashIsOnlyHandedOn() {
        val crash = RuntimeException("in the app")
        val saved = ReportFactory.saved.size
        CrashHandler(previous).uncaughtException(Thread.currentThread(), crash)
        assertEquals(saved, ReportFactory.saved.size)
        assertEquals(listOf(crash), forwarded)
    }
}
