// Stand-in for kotlinx.coroutines' JobSupport completion (not served so): completes a CompletableDeferred with a value or a FailedState.
package coroutines

import kotlinx.coroutines.CompletableDeferred

open class DeferredJob {
    val deferred = CompletableDeferred<Any?>()

    fun makeCompleting(state: Any?): Any? =
        if (state is FailedState) deferred.completeExceptionally(state.cause) else deferred.complete(state)
}
