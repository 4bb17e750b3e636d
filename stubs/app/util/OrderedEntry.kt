// Stand-in for a library's ordered list entry (not served): sorted by order.
package app.util

interface OrderedEntry {
    val order: Int
}
