/*
 * Reads or writes a stored preference flag on the given dispatcher. It returns a SuccessResult, or
 * it logs any Exception and returns an ErrorResult.
 */
package app.resultflow

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger
import preference.DefaultPreferenceStorage
import usecase.PreferenceFlagUseCase

abstract class SafeDispatchCall(
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun runSafely(arg: Any?) =
        try {
            withContext(context = dispatcher) {
                // This needs the subclass to be a PreferenceFlagUseCase backed by a
                // DefaultPreferenceStorage, because otherwise the cast throws and the catch
                // returns an ErrorResult.
                val call = this@SafeDispatchCall as PreferenceFlagUseCase
                val storage = call.storage as DefaultPreferenceStorage
                // Kind 0 reads the stored flag, any other kind writes the argument to it
                val data: Any = when (call.kind) {
                    0 -> storage.flag
                    else -> {
                        // A null or non-Boolean argument fails this cast and ends as an
                        // ErrorResult.
                        storage.flag = arg as Boolean
                        Unit
                    }
                }
                SuccessResult(data = data)
            }
        } catch (exception: Exception) {
            Logger.error(exception, "parameters: $arg")
            ErrorResult(exception = exception)
        }
}
