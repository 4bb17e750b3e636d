// Stand-in for Play Core apksig's SignatureInfo (not served here): the v2 block and the offsets of the sections around it.
package apksig

import java.nio.ByteBuffer

class SignatureBlockInfo(
    val signers: ByteBuffer,
    val signingBlockOffset: Long,
    val centralDirOffset: Long,
    val eocdOffset: Long,
    val eocdBuffer: ByteBuffer
)
