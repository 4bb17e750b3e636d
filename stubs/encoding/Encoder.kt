// Stand-in for Glide's Encoder (not served): writes data to a stream.
package encoding

import java.io.OutputStream

interface Encoder {
    fun encode(data: Any, out: OutputStream): Boolean
}
