package app.resultflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** A launchable suspend block kept as an object (collectors, loaders). */
interface SuspendBlock {
    suspend fun run()
}

fun CoroutineScope.launchCollect(block: SuspendBlock): Job = FlowLauncher.launch(this, block)

fun CoroutineScope.launchCollectMain(collector: SuspendBlock) {
    FlowLauncher.launchCollectMain(this) { collector.run() }
}
