// Stand-in for DivKit's error collectors (not served here): one collector of errors and warnings per (tag, data), with its observers.
package errors

class ErrorCollector {
    val errors = ArrayList<Throwable>()
    val warnings = ArrayList<Throwable>()
    val observers: MutableList<Function2<Any?, Any?, Unit>> = ArrayList()

    /** Tells every observer the current errors and warnings. */
    fun refresh() = observers.toList().forEach { it(errors, warnings) }
}

class ErrorCollectors {
    private val collectors = HashMap<Pair<Any?, Any?>, ErrorCollector>()

    fun getOrCreate(tag: Any?, data: Any?): ErrorCollector = collectors.getOrPut(tag to data) { ErrorCollector() }
}
