// Stand-in for DivKit's collection item (not served): its sort key is an expression evaluated with a resolver.
package model

interface ItemModel {
    val sortKey: SortKey

    fun interface SortKey {
        fun evaluate(resolver: Any?): Any?
    }
}
