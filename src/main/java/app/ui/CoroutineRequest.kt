/*
 * Bundles a block, its caller's coroutine context, a consumer state and a pending result typed as
 * PendingResult.
 */
package app.ui

import coroutines.PendingResult
import coroutines.PendingResultImpl
import kotlin.coroutines.CoroutineContext

class CoroutineRequest(
    val block: Function2<*, *, *>,
    channel: PendingResultImpl,
    val consumer: RequestState,
    val callerContext: CoroutineContext
) : BaseRequest() {
    val channel: PendingResult = channel
}
