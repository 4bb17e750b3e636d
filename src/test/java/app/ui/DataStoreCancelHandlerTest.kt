/*
 * Checks that DataStoreCancelHandler fails an undelivered update's acknowledgement: with the given
 * cause when there is one, and otherwise with a CancellationException carrying a fixed message.
 */
package app.ui

import coroutines.PendingResultImpl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DataStoreCancelHandlerTest {
    /**
     * The transform is never called here; only the acknowledgement passed in matters.
     */
    private fun update(ack: PendingResultImpl) = CoroutineRequest({ _: Any?, _: Any? -> null }, ack, UnreadState, kotlin.coroutines.EmptyCoroutineContext)

    /**
     * await rethrows the acknowledgement's failure; runCatching captures it and !! asserts that it
     * did fail.
     */
    private fun failureOf(ack: PendingResultImpl): Throwable = runBlocking { runCatching { ack.await() }.exceptionOrNull()!! }

    @Test
    fun undeliveredUpdateFailsItsAckWithTheGivenCauseOrACancellation() {
        val given = IllegalStateException("boom")
        val first = PendingResultImpl()
        DataStoreCancelHandler(update(first), given)
        assertEquals("boom", failureOf(first).message)

        val second = PendingResultImpl()
        DataStoreCancelHandler(update(second), null)
        val cancelled = failureOf(second)
        // The class is compared exactly, so a subclass of CancellationException would not pass.
        assertEquals(CancellationException::class.java, cancelled.javaClass)
        assertEquals("DataStore scope was cancelled before updateData could complete", cancelled.message)
    }
}
