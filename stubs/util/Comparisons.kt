// Stand-in for the Kotlin standard library's compareValues under a shrinker's name (not served here): hands on to kotlin.comparisons.compareValues.
package util

object Comparisons {
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
