/*
 * Tests SwitchableOutputStream in two modes. Wrapping a FileOutputStream, writes pass straight to
 * the file and closing the wrapper leaves the file stream open; wrapping a ByteSink with an int,
 * writes reach the sink's buffer and toString names the sink's output stream.
 */
package app.ui

import buffers.ByteSink
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class SwitchableOutputStreamTest {
    @Test
    fun fileModeWritesThroughAndCloseLeavesTheFileOpen() {
        val file = File.createTempFile("store", ".json")
        val fileStream = FileOutputStream(file)
        val out = SwitchableOutputStream(fileStream)
        out.write(byteArrayOf(1, 2))
        // Offset 1 and count 1 write only the 3 between the two 9s.
        out.write(byteArrayOf(9, 3, 9), 1, 1)
        out.write(4)
        out.close()
        // Existing comment covers it; the file ends 1, 2, 3, 4, 5 only if the wrapper's close left
        // this stream usable.
        fileStream.write(5) // still open after the wrapper's close
        fileStream.close()
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), file.readBytes())
    }

    @Test
    fun sinkModePassesOffsetAndCountFirst() {
        val sink = ByteSink()
        val out = SwitchableOutputStream(sink, 2)
        // Offset 1 and count 2 take 8 and 9 from the array.
        out.write(byteArrayOf(7, 8, 9), 1, 2)
        // A single-byte write keeps the low 8 bits: 0x1FF becomes 0xFF, which is -1 as a signed
        // byte.
        out.write(0x1FF)
        assertArrayEquals(byteArrayOf(8, 9, -1), sink.bytes.toByteArray())
        assertEquals("$sink.outputStream()", out.toString())
    }
}
