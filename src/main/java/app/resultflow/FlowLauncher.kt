package app.resultflow

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches a block in the given [CoroutineScope] on the given dispatcher, with a
 * [CoroutineExceptionHandler] added to the launch context.
 */
object FlowLauncher {

    fun launchCollect(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        block: suspend () -> Unit,
    ): Job {
        // The handler does nothing, so a failure from block that reaches it is dropped without any
        // logging.
        return scope.launch(context = dispatcher + CoroutineExceptionHandler { _, _ -> }) { block() }
    }

    /**
     * The Job is not returned, so this launch can only be stopped by cancelling the scope.
     */
    fun launchCollectMain(scope: CoroutineScope, block: suspend () -> Unit) {
        launchCollect(scope = scope, dispatcher = Dispatchers.Main, block = block)
    }
}
