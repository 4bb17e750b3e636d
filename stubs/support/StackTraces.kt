// Stand-in for the Facebook SDK's instrument utility (renamed, not served here): a stack frame is reportable when it lies in the SDK's code.
package support

object StackTraces {
    fun isReportable(frame: StackTraceElement): Boolean = frame.className.startsWith("com.facebook.")
}
