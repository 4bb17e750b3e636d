package sorting

/**
 * An element drawn in an order: ElementComparator kind 9 sorts by sortKey(), lowest first.
 */
interface SortableItem {
    fun sortKey(): Int
}
