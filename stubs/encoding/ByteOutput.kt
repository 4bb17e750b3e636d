// Stand-in for a serialization library's byte output (not served here): a sink taking (offset, count, bytes).
package encoding

interface ByteOutput {
    fun writeRange(offset: Int, count: Int, buf: ByteArray)
}
