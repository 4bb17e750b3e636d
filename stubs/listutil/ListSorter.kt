// Stand-in for the renamed Kotlin stdlib MutableList.sortWith (not served under this name): sortWith sorts in place with the comparator.
package listutil

object ListSorter {
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) {
        list.sortWith(comparator)
    }
}
