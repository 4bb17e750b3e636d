// Stand-in for an SDK's selection binding (not served here): a reporter and the host and state it reports for.
package app.lambdas

class SelectionBinding(val reporter: Reporter, val scope: Scope) {
    fun interface Reporter {
        fun report(host: Any?, state: Any?, items: List<*>, event: String, extra: Any?)
    }

    class Scope(val host: Any?, val state: Any?)
}
