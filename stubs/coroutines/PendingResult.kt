// Stand-in for kotlinx.coroutines' Deferred under its renamed name (not served so): awaits an update's result.
package coroutines

interface PendingResult {
    suspend fun await(): Any?
}
