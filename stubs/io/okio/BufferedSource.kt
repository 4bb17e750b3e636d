// Stand-in for Okio's Buffer as a source (renamed, not served so): reads and skips bytes across its circular segment list.
package io.okio

import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

class BufferedSource(vararg chunks: ByteArray) {
    var head: Segment? = null

    init {
        val segments = chunks.map { Segment(it) }
        segments.forEachIndexed { i, s -> s.next = segments[(i + 1) % segments.size] }
        head = segments.firstOrNull()
    }

    /**
     * Unlike Okio's Buffer.get, which throws ArrayIndexOutOfBoundsException for an index outside
     * the buffer, this stub keeps no size and checks no bounds.
     */
    fun get(index: Long): Byte {
        var s = head!!
        var i = index
        while (i >= s.limit - s.pos) {
            i -= s.limit - s.pos
            s = s.next!!
        }
        return s.data[s.pos + i.toInt()]
    }

    fun readString(byteCount: Long, charset: Charset): String {
        val out = ByteArrayOutputStream()
        for (i in 0 until byteCount) out.write(get(i).toInt())
        skip(byteCount)
        return String(out.toByteArray(), charset)
    }

    fun skip(byteCount: Long) {
        var left = byteCount
        while (left > 0) {
            val s = head ?: throw java.io.EOFException()
            val n = minOf(left, (s.limit - s.pos).toLong()).toInt()
            s.pos += n
            left -= n
            if (s.pos == s.limit) {
                var prev = s
                while (prev.next !== s) prev = prev.next!!
                prev.next = s.next
                head = if (s.next === s) null else s.next
            }
        }
    }
}
