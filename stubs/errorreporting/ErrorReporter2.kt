// Stand-in for the Facebook SDK's CrashShieldHandler (not served): a class that crashed is reported and disabled from then on.
package errorreporting

object ErrorReporter2 {
    private val disabled = java.util.Collections.synchronizedSet(HashSet<Class<*>>())

    @JvmStatic
    fun isDisabled(owner: Class<*>) = owner in disabled

    @JvmStatic
    fun report(owner: Class<*>, t: Throwable) {
        disabled.add(owner)
    }
}
