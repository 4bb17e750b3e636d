/*
 * Runs the subclass's fetch on the given dispatcher and wraps its value in a SuccessResult. If
 * fetch throws an Exception, it logs the exception with the argument and returns an ErrorResult.
 */
package app.resultflow

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger

abstract class SafeSuspendCall<in P, out R>(coroutineDispatcher: CoroutineDispatcher) {

    private val dispatcher: CoroutineDispatcher = coroutineDispatcher

    suspend fun executeSafely(arg: P): FlowResult =
        try {
            withContext(context = dispatcher) {
                // invoke only forwards to fetch, so a subclass supplies nothing but fetch.
                SuccessResult(data = invoke(arg))
            }
        } catch (exception: Exception) {
            Logger.error(exception, "parameters: $arg")
            ErrorResult(exception = exception)
        }

    /** Callers name the safe run by what they run. */
    suspend fun compute(arg: P): FlowResult = executeSafely(arg)

    suspend fun checkTrialPeriod(arg: P): FlowResult = executeSafely(arg)

    suspend operator fun invoke(arg: P): R = fetch(arg)

    abstract suspend fun fetch(params: P): R
}
