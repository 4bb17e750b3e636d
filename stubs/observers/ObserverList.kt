// Stand-in for DivKit's observer list, its iterator and subscriptions (not served here): a list of observers walked in order.
package observers

class ObserverList(val observers: MutableList<Any?> = ArrayList())

class ObserverIterator(list: ObserverList) {
    private val iterator = ArrayList(list.observers).iterator()

    fun hasNext(): Boolean = iterator.hasNext()

    fun next(): Any? = iterator.next()
}

fun interface Subscription {
    fun close()
}
