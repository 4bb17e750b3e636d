// Stand-in for libraries' ranked records (not served): a rank with (key, value) entries that break ties, and a scored item.
package ranking

interface Ranked {
    val rank: Long
    val entries: List<Pair<Comparable<Any>, Comparable<Any>>>
}

interface RankedItem {
    fun score(): Float
}
