/*
 * Helpers that read from segmented buffers. Segments form a circular list, and returning to the
 * head segment means the data is exhausted. rangeEquals compares bytes across segment boundaries.
 * readUtf8Line consumes one line together with its terminator. selectPrefix walks a trie packed
 * into an int array to find which option the buffered bytes begin with.
 */
package io.okio.internal

import kotlin.text.Charsets

import io.okio.BufferedSource
import io.okio.Options
import io.okio.Segment

object BufferUtil {
    @JvmField
    val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

    @JvmStatic
    public fun rangeEquals(segment: Segment, index: Int, bytes: ByteArray, bytesLimit: Int): Boolean {
        var segment = segment
        var segmentLimit = segment.limit
        var data = segment.data
        // Comparison starts at j = 1, so bytes[0] is never checked here and is assumed already
        // matched at index.
        var j = 1
        var i = index
        while (j < bytesLimit) {
            // When the current segment runs out, reading continues in the next one. next!! throws
            // if the chain ends first.
            if (i == segmentLimit) {
                segment = segment.next!!
                i = segment.pos
                segmentLimit = segment.limit
                data = segment.data
            }
            if (data[i].toInt() != bytes[j].toInt()) {
                return false
            }
            i++
            j++
        }
        return true
    }

    @JvmStatic
    public fun readUtf8Line(source: BufferedSource, newline: Long): String {
        // newline is the index of '\n', and byte 13 is '\r'. For "ab\r\n" with newline 3, two
        // bytes "ab" are read and two are skipped.
        if (newline > 0 && source.get(newline - 1) == 13.toByte()) {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result: String = source.readString(newline - 1, Charsets.UTF_8)
            source.skip(2)
            return result
        } else {
            // Read everything until '\n', then skip the '\n'.
            val result: String =
                source.readString(newline, Charsets.UTF_8) // Get string without newline.
            source.skip(1) // Drop newline.
            return result
        }
    }

    @JvmStatic
    public fun selectPrefix(source: BufferedSource, options: Options, selectTruncated: Boolean): Int {
        val head: Segment? = source.head
        if (head == null) {
            // An empty buffer gives -2 when truncated matches are requested and -1 otherwise.
            return if (selectTruncated) -2 else -1
        }
        val trie = options.trie
        var segment: Segment? = head
        var data: ByteArray? = head.data
        var pos: Int = head.pos
        var limit: Int = head.limit
        var result = -1
        var triePos = 0
        navigate@ while (true) {
            // Each trie node starts with scanOrSelect and a result (-1 for none). A negative value
            // marks a scan node of that many bytes, followed by one pointer. A positive value
            // marks a select node with that many sorted bytes, followed by one pointer per byte. A
            // pointer of 0 or more is an option index, and a negative pointer is the negated
            // position of the next node.
            val scanOrSelect = trie[triePos++]
            val possibleResult = trie[triePos++]
            if (possibleResult != -1) {
                result = possibleResult
            }
            // A null segment means every buffered byte has been consumed, so the best prefix
            // result recorded so far is kept.
            if (segment == null) {
                break
            }
            if (scanOrSelect < 0) {
                val trieLimit = triePos + -scanOrSelect
                while (true) {
                    val byte = data!![pos++].toInt() and 0xff
                    // On the first mismatched byte, the longest option already matched is
                    // returned, or -1 if there is none.
                    if (byte != trie[triePos++].toInt()) return result
                    val scanComplete = triePos == trieLimit
                    if (pos == limit) {
                        segment = segment!!.next!!
                        pos = segment.pos
                        limit = segment.limit
                        data = segment.data
                        // Wrapping back to the head means the whole buffer has been read.
                        if (segment === head) {
                            // The buffer ended in the middle of a scan.
                            if (!scanComplete) break@navigate
                            segment = null
                        }
                    }
                    if (scanComplete) {
                        break
                    }
                }
                // A pointer of 0 or more after a complete scan is the matched option. Otherwise
                // the walk jumps to the node it points at.
                val selectChoice = trie[triePos]
                if (selectChoice >= 0) {
                    return selectChoice
                }
                triePos = -selectChoice
            } else {
                // A select node consumes one byte and looks it up among the node's candidate
                // bytes. The matching pointer sits scanOrSelect entries further on.
                val byte = data!![pos++].toInt() and 0xff
                var trieIndex = triePos
                val trieLimit = triePos + scanOrSelect
                while (trieIndex != trieLimit) {
                    if (byte == trie[trieIndex].toInt()) {
                        val selectChoice = trie[trieIndex + scanOrSelect]
                        if (pos == limit) {
                            segment = segment!!.next!!
                            pos = segment.pos
                            limit = segment.limit
                            data = segment.data
                            if (segment === head) {
                                segment = null
                            }
                        }
                        if (selectChoice >= 0) return selectChoice
                        triePos = -selectChoice
                        break
                    }
                    trieIndex++
                }
                // If we didn't find the prefix, we need to quit
                if (trieIndex == trieLimit) return result
            }
        }
        // The buffer ran out mid-walk. -2 tells the caller that more data could change the
        // outcome; otherwise the last recorded result is returned.
        return if (selectTruncated) -2 else result
    }
}
