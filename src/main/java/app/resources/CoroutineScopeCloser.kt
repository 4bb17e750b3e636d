package app.resources

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Closing cancels the held context's job with no cause.
 */
class CoroutineScopeCloser(val context: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        context.cancel(null)
    }

    override val coroutineContext: CoroutineContext
        get() = context
}
