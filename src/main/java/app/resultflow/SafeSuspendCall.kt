package app.resultflow

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger

abstract class SafeSuspendCall(coroutineDispatcher: CoroutineDispatcher) {

    private val dispatcher: CoroutineDispatcher = coroutineDispatcher

    /**
     * Any Exception from invoke or from the dispatcher switch is logged with the argument and
     * returned as ErrorResult, not thrown.
     */
    suspend fun executeSafely(arg: Any?) =
        try {
            withContext(context = dispatcher) {
                SuccessResult(data = invoke(arg))
            }
        } catch (exception: Exception) {
            Logger.error(exception, "parameters: $arg")
            ErrorResult(exception = exception)
        }

    abstract suspend operator fun invoke(arg: Any?): Any?
}
