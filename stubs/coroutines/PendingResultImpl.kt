// Stand-in for kotlinx.coroutines' CompletableDeferredImpl (not served so): a DeferredJob that can be awaited.
package coroutines

class PendingResultImpl : DeferredJob(), PendingResult {
    override suspend fun await(): Any? = deferred.await()
}
