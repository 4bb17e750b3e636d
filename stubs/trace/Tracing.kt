// Stand-in for PerfMark (not served here): tracing is off, so a task start records nothing.
package trace

object Tracing {
    @JvmField
    var impl: Any? = null

    @JvmStatic
    fun startTask() {
    }
}
