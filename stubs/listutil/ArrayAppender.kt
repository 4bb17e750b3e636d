// Stand-in for the renamed Kotlin stdlib MutableCollection.addAll(Array) (not served under this name): appendAll adds every element.
package listutil

object ArrayAppender {
    fun <T> appendAll(target: MutableCollection<in T>, items: Array<out T>) {
        target.addAll(items)
    }
}
