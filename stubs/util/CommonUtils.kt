// Stand-in for the Kotlin standard library's compareValues under a shrunk name (not served so): nulls first, then natural order.
package util

object CommonUtils {
    @JvmStatic
    fun compareNullable(a: Long?, b: Long?): Int = compareValues(a, b)
}
