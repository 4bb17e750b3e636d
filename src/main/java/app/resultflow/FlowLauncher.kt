package app.resultflow

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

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

    /** Launches in the scope's own context; a failure is logged, not thrown. */
    fun launch(scope: CoroutineScope, block: suspend () -> Unit): Job =
        scope.launch(CoroutineExceptionHandler { _, e -> Logger.error(e, "launch") }) { block() }

    fun launch(scope: CoroutineScope, block: SuspendBlock): Job = launch(scope) { block.run() }

    /**
     * The Job is not returned, so this launch can only be stopped by cancelling the scope.
     */
    fun launchCollectMain(scope: CoroutineScope, block: suspend () -> Unit) {
        launchCollect(scope = scope, dispatcher = Dispatchers.Main, block = block)
    }
}
