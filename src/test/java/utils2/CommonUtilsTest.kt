/*
 * Checks small shared helpers: index-to-offset mapping, string building and formatting,
 * code-to-name lookups, subscription bookkeeping, the coroutine exception pre-handler and a
 * serialized coroutine context.
 */
package utils2

import cd.Subscription
import coroutines.exceptions.UncaughtPreHandler
import coroutines.serial.CombinedContextSerialized
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xe.SubscriptionHolder

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {
    @Test
    fun helpersFormatMapAndTrackSubscriptions() {
        // Index 3 maps to offset 2. Index 6 has no entry and fails with NullPointerException
        // rather than a range error.
        assertEquals(2L, indexToOffset(3))
        assertTrue(runCatching { indexToOffset(6) }.exceptionOrNull() is NullPointerException)
        assertEquals("x[1, 2]!", StringBuilder("x").appendListWithSuffix(listOf(1, 2), '!'))
        // The array holds only a, so the second %s prints null, and k does not appear in the
        // result.
        assertEquals("a-null", formatMessage(arrayOf("a"), 2, "%s-%s", "k"))
        assertEquals("QUEUED", 3.toStateName())
        assertEquals("FARTHEST_SIDE", 4.toPositionName())
        var closed = 0
        val holder = object : SubscriptionHolder { override val subscriptions = mutableListOf<Subscription>() }
        // EMPTY is added alongside a counting subscription. Clearing closes each and empties the
        // list. closed ends at 1 because closing EMPTY counts nothing.
        addSubscription(holder, Subscription.EMPTY)
        addSubscription(holder, Subscription { closed++ })
        clearSubscriptions(holder)
        assertEquals(1, closed)
        assertTrue(holder.subscriptions.isEmpty())
        // The first service the iterator yields is an UncaughtPreHandler.
        assertTrue(serviceIterator().next() is UncaughtPreHandler)
    }

    @Test
    fun preHandlerIgnoresNewApisAndSerializedContextsFoldBack() {
        // Handling an IllegalStateException on an empty context returns without throwing.
        UncaughtPreHandler().handleException(EmptyCoroutineContext, IllegalStateException())
        // readResolve is what deserialization calls on the proxy; it is private, so reach it the same way.
        val proxy = CombinedContextSerialized(arrayOf(CoroutineName("a"), Dispatchers.Unconfined))
        val context = CombinedContextSerialized::class.java.getDeclaredMethod("readResolve")
            .apply { isAccessible = true }.invoke(proxy) as kotlin.coroutines.CoroutineContext
        // The rebuilt context finds each element by its key.
        assertEquals(CoroutineName("a"), context[CoroutineName])
        assertEquals(Dispatchers.Unconfined, context[kotlinx.coroutines.CoroutineDispatcher])
    }
}
