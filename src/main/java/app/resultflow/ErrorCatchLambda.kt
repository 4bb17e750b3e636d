/*
 * Logs a flow failure with the argument that caused it, then emits that exception downstream as an
 * ErrorResult.
 */
package app.resultflow

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import state.StateHolder

private class ErrorCatchLambda(
    private val owner: StateHolder<*, *>,
    private val arg: Any?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // The cause must be an Exception, because any other Throwable makes this cast throw.
        val exception = cause as Exception
        Logger.error(exception, "parameters: $arg")
        collector.emit(ErrorResult(exception))
    }
}
