// Stand-in for the Facebook SDK's exception analyzer (renamed, not served here): notes the SDK classes a crash ran through.
package analysis

import support.StackTraces

object ThrowableAnalyzer {
    val crashedClasses = mutableSetOf<String>()

    fun analyze(throwable: Throwable) {
        var t: Throwable? = throwable
        while (t != null) {
            t.stackTrace.filter(StackTraces::isReportable).mapTo(crashedClasses) { it.className }
            t = t.cause.takeIf { it !== t }
        }
    }
}
