/*
 * Exercises byte-level helpers over buffers split into several segments: line reading, range
 * comparison starting in a segment, trie-driven prefix selection, and finding which segment holds
 * a byte index. Each case places the bytes that matter across a segment boundary, so the helpers
 * must follow the chain.
 */
package io.okio.internal

import io.okio.BufferedSource
import io.okio.Options
import io.okio.SegmentedByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BufferUtilTest {
    @Test
    fun linesAndRangesSpanSegments() {
        val source = BufferedSource("ab\r".toByteArray(), "\ncd\n".toByteArray())
        // The second argument matches the index of '\n' in what remains. In a,b,'\r','\n' that
        // index is 3, and the '\r' before it is dropped even though it sits in the first segment;
        // the line and its ending are consumed, so the next '\n' is at 2.
        assertEquals("ab", BufferUtil.readUtf8Line(source, 3))
        assertEquals("cd", BufferUtil.readUtf8Line(source, 2))
        val chained = BufferedSource("xhe".toByteArray(), "llo".toByteArray())
        // Byte 0 of bytes is taken as already matched: comparison starts at bytes[1] and index 1.
        assertTrue(BufferUtil.rangeEquals(chained.head!!, 1, "?hello".toByteArray(), 6))
        // Fails at the fifth byte, where "help" meets "hell"; the mismatch falls in the second
        // segment.
        assertFalse(BufferUtil.rangeEquals(chained.head!!, 1, "?help".toByteArray(), 5))
    }

    @Test
    fun selectPrefixWalksTheTrieAndSegmentIndexSearchesTheDirectory() {
        // Select over 'a' (-> option 0) and 'b' (-> scan "c", option 1).
        val options = Options(intArrayOf(2, -1, 'a'.code, 'b'.code, 0, -6, -1, -1, 'c'.code, 1))
        assertEquals(0, BufferUtil.selectPrefix(BufferedSource("az".toByteArray()), options, false))
        assertEquals(1, BufferUtil.selectPrefix(BufferedSource("b".toByteArray(), "c".toByteArray()), options, false))
        // No option matches "z", giving -1; with the last argument true, a source that ends right
        // after "b" gives -2.
        assertEquals(-1, BufferUtil.selectPrefix(BufferedSource("z".toByteArray()), options, false))
        assertEquals(-2, BufferUtil.selectPrefix(BufferedSource("b".toByteArray()), options, true))
        val sbs = SegmentedByteString(arrayOf(ByteArray(3), ByteArray(4)), intArrayOf(3, 7))
        // The directory entries 3 and 7 are the running ends of the 3-byte and 4-byte segments, so
        // index 2 lies in segment 0 and index 3 opens segment 1.
        assertEquals(0, SegmentLookup.segmentIndex(sbs, 2))
        assertEquals(1, SegmentLookup.segmentIndex(sbs, 3))
    }
}
