/*
 * Feeds messages from the helper's queue to its executor until the shared counter, decremented
 * once per message, reaches zero.
 */
package app.ui

import app.media.MediaHelper
import channels.MessageSource
import coroutines.TaskScope
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.ensureActive

suspend fun consumeLoop(scope: MediaHelper) {
    val currentValue = (scope.current as AtomicInteger).get()
    check(currentValue > 0)

    while (true) {
        (scope.source as TaskScope).context().ensureActive()
        val executor = scope.executor as suspend (Any?) -> Any?
        executor((scope.queue as MessageSource).receive())
        // A starting count of 3 handles exactly three messages, each after a cancellation check on
        // the scope's context.
        if ((scope.current as AtomicInteger).decrementAndGet() == 0) break
    }
}
