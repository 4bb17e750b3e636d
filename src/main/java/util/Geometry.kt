/*
 * Joins five strings in order with nothing between them: "a", "b", "c", "d", "e" gives "abcde".
 */
package util

object Geometry {
    fun concat(a: String, b: String, c: String, d: String, e: String): String = a + b + c + d + e
}
