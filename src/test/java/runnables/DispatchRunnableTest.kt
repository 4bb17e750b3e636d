/*
 * Checks that DispatchRunnable runs a different action for each integer kind, using the arguments
 * given to its constructor. Each test builds one kind and calls run directly. direct runs executor
 * work on the calling thread, so task results are ready as soon as run returns.
 */
package runnables

import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import intents.IntentHandler
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class DispatchRunnableTest {
    private val direct = Executor { it.run() }

    @Test
    fun kind12HandsKeyAndContainerToTheListener() {
        val got = ArrayList<Any>()
        // Kind 12 calls the BiConsumer with the third and fourth constructor arguments, in that
        // order.
        DispatchRunnable(12, BiConsumer<String, Any> { key, value -> got += key; got += value }, "trial_period_hours", 24L).run()
        assertEquals(listOf("trial_period_hours", 24L), got)
    }

    @Test
    fun kind8ForwardsTheCallableTasksResultOrItsFailure() {
        val ok = TaskCompletionSource<Any?>()
        // Kind 8 calls the Callable, and the result of the task it returns completes ok through
        // direct.
        DispatchRunnable(8, Callable { Tasks.forResult("done") }, direct, ok).run()
        assertEquals("done", ok.task.result)

        val failed = TaskCompletionSource<Any?>()
        // A Callable that throws fails the source with that same exception.
        DispatchRunnable(8, Callable<Any> { throw IllegalStateException("no") }, direct, failed).run()
        assertEquals("no", failed.task.exception!!.message)
    }

    @Test
    fun kind11CompletesEvenWhenTheHandlerThrows() {
        val source = TaskCompletionSource<Any?>()
        // The handler's exception escapes run, but the source still ends up complete with a null
        // result.
        assertThrows(RuntimeException::class.java) {
            DispatchRunnable(11, IntentHandler { throw RuntimeException("bad intent") }, null, source).run()
        }
        assertTrue(source.task.isComplete)
        assertNull(source.task.result)
    }

    @Test
    fun kinds9And10HaveNoActionInsteadOfAnotherKinds() {
        for (kind in listOf(9, 10)) {
            // Kinds 9 and 10 throw IllegalArgumentException rather than running another kind's
            // action, even with every argument null.
            assertThrows(IllegalArgumentException::class.java) { DispatchRunnable(kind, null, null, null).run() }
        }
    }
}
