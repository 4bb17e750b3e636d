// Stand-in for Guava's BaseEncoding (not served here): BASE64 encodes bytes with java.util.Base64.
package encoding

import java.util.Base64

object Encodings {
    @JvmField
    val BASE64 = Encoding()

    class Encoding {
        fun encode(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)
    }
}
