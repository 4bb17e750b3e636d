// Stand-in for Glide's Util (not served here): its hex digit table.
package util

object Util {
    @JvmField
    val CHARS = "0123456789abcdef".toCharArray()
}
