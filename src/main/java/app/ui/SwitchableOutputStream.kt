/*
 * Adapts three sinks to OutputStream by mode: 0 forwards to a FileOutputStream, 1 to a ByteOutput,
 * and 2 or any other value to a ByteSink. close does nothing in modes 0 and 2, and flush is a
 * no-op in mode 2.
 */
package app.ui

import buffers.ByteSink
import encoding.ByteOutput
import java.io.FileOutputStream
import java.io.OutputStream

class SwitchableOutputStream(val sink: Any?, var mode: Int) : OutputStream() {

    constructor(output: ByteOutput) : this(output, 1)

    constructor(file: FileOutputStream) : this(file, 0)

    override fun close() {
        when (this.mode) {
            0, 2 -> Unit
            else -> super.close()
        }
    }

    override fun flush() {
        when (this.mode) {
            0 -> (this.sink as FileOutputStream).flush()
            2 -> Unit
            else -> super.flush()
        }
    }

    override fun toString(): String = when (this.mode) {
        2 -> "${this.sink as ByteSink}.outputStream()"
        else -> super.toString()
    }

    /**
     * Modes other than 0 fall back to OutputStream.write(ByteArray), which calls the
     * three-argument write with offset 0 and the full length.
     */
    override fun write(buffer: ByteArray) {
        when (this.mode) {
            0 -> (this.sink as FileOutputStream).write(buffer)
            else -> super.write(buffer)
        }
    }

    override fun write(buffer: ByteArray, offset: Int, count: Int) {
        when (this.mode) {
            0 -> (this.sink as FileOutputStream).write(buffer, offset, count)
            // ByteOutput takes the offset and count before the buffer.
            1 -> (this.sink as ByteOutput).writeRange(offset, count, buffer)
            else -> (this.sink as ByteSink).write(offset, count, buffer)
        }
    }

    override fun write(byte: Int) {
        when (this.mode) {
            0 -> (this.sink as FileOutputStream).write(byte)
            // Mode 1 wraps the byte in a one-element array so that it goes through writeRange.
            1 -> this.write(byteArrayOf(byte.toByte()), 0, 1)
            else -> (this.sink as ByteSink).writeByte(byte)
        }
    }
}
