// Stand-in for okio's Buffer (not served here): collects written bytes in memory.
package buffers

import java.io.ByteArrayOutputStream

open class ByteSink {
    val bytes = ByteArrayOutputStream()

    fun write(offset: Int, count: Int, buf: ByteArray) = bytes.write(buf, offset, count)

    fun writeByte(b: Int) = bytes.write(b)

    override fun toString(): String = "Buffer(size=${bytes.size()})"
}
