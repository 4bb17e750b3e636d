// Stand-in for kotlinx.coroutines' handleCoroutineException (not served so): the context's handler, else the thread's.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object ExceptionHandlers {
    fun handle(context: CoroutineContext, exception: Throwable) {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) handler.handleException(context, exception)
        else Thread.currentThread().let { it.uncaughtExceptionHandler?.uncaughtException(it, exception) }
    }
}
