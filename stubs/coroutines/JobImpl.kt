// Stand-in for kotlinx.coroutines' JobSupport (not served so): hands completion handlers to a real Job.
package coroutines

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

class JobImpl(val job: Job) : ScopeJob {
    fun invokeOnCompletion(onCancelling: Boolean, invokeImmediately: Boolean, node: CompletionNode): DisposableHandle =
        job.invokeOnCompletion { node.handler(it) }
}
