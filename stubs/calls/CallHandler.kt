// Stand-in for an SDK's call handler (not served here): handles a call's request.
package calls

fun interface CallHandler {
    fun handle(request: CallRequest): Any?
}
