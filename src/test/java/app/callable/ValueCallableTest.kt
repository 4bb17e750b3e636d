/*
 * Checks ValueCallable's kinds: a view snapshot as single-line Base64, a cache cleanup that trims
 * only while its output is open, and a plain value that is handed back.
 */
package app.callable

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.BufferedPlayer

@RunWith(RobolectricTestRunner::class)
class ValueCallableTest {
    @Test
    fun snapshotIsEmptyBeforeLayoutAndABase64JpegAfter() {
        val view = View(RuntimeEnvironment.getApplication())
        // Before layout the view has no size, so the snapshot is empty.
        assertEquals("", ValueCallable(view).call())
        view.layout(0, 0, 40, 20)
        val snapshot = ValueCallable(view).call() as String
        assertTrue(snapshot.isNotEmpty() && '\n' !in snapshot)
        assertTrue(android.util.Base64.decode(snapshot, android.util.Base64.NO_WRAP).isNotEmpty())
    }

    @Test
    fun cleanupTrimsAndRebuildsOnlyWhileOpen() {
        val cache = BufferedPlayer(10)
        repeat(2000) { cache.put("k${it % 3}", 4) }
        // Three keys of size 4 make 12, which is over the limit of 10. The last three puts went to
        // k2, k0 and k1, and k2 is dropped, which leaves 8 and one CLEAN line for each remaining
        // entry.
        assertNull(ValueCallable(cache, 1).call())
        assertEquals(setOf("k0", "k1"), cache.entries.keys)
        assertEquals(0, cache.pendingCount)
        assertEquals("CLEAN k0 4\nCLEAN k1 4\n", cache.output.toString())

        // With output null the cleanup leaves k3 in place, so three entries remain.
        cache.output = null
        cache.put("k3", 4)
        ValueCallable(cache, 1).call()
        assertTrue(cache.entries.size == 3)
    }

    @Test
    fun otherKindsAndApplyGiveTheValue() {
        assertEquals("v", ValueCallable("v", 4).call())
        assertEquals("v", ValueCallable("v", 9).apply("ignored"))
    }
}
