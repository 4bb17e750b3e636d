package app.resources

import com.facebook.appevents.g_2
import kotlin.coroutines.CoroutineContext
import tj.d0_2

/**
 * Closing passes the held context to g_2.y with a null second argument.
 */
class CoroutineScopeCloser(val context: CoroutineContext) : AutoCloseable, d0_2 {
    override fun close() {
        g_2.y(context, null)
    }

    override fun w(): CoroutineContext {
        return context
    }
}
