// Stand-in for gRPC-okhttp's client stream and its transport state (not served here): writes request headers under the state's lock.
package transport

import rpc.Headers

class ClientStream(val method: Method) {
    var useGet = false
    val state = StreamState()

    class Method(val fullName: String)
}

class StreamState {
    val lock = Any()
    val sent = ArrayList<Pair<String, Headers>>()

    companion object {
        @JvmStatic
        fun writeHeaders(state: StreamState, headers: Headers, path: String) {
            state.sent.add(path to headers)
        }
    }
}
