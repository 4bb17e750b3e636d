// Stand-in for a shrunk Kotlin collections helper (not served so): the set of a range's values.
package sets

object SetUtils {
    @JvmStatic
    fun toSet(range: IntRange): Set<Int> = range.toCollection(LinkedHashSet())
}
