// Stand-in for an SDK's pending call (not served here): a request with an id; finish(id) hands the id to the one who waits for it.
package calls

class PendingCall(val request: CallRequest, private val onFinish: (Long) -> Unit) {
    fun finish(id: Long) = onFinish(id)
}

class CallRequest(val id: Long)
