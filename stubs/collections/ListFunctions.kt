// Stand-in for renamed Kotlin stdlib list helpers (not served under these names): names split at commas and trimmed, duplicates merged, a plain list.
package collections

object ListFunctions {
    fun toNameList(names: List<String>): List<String> = names.flatMap { it.split(",") }.map { it.trim() }

    fun mergeNames(names: List<String>): List<String> = toNameList(names).distinct()

    fun toResultList(names: List<String>): List<String> = names.toList()
}
