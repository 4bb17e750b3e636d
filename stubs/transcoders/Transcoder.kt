// Stand-in for Glide's ResourceTranscoder, UnitTranscoder and transcoder registry entry (not served): turns a resource of one class into another.
package transcoders

interface Transcoder {
    fun transcode(resource: Any?): Any?
}

object IdentityTranscoder {
    @JvmField
    val DEFAULT: Transcoder = object : Transcoder {
        override fun transcode(resource: Any?) = resource
    }
}

class TranscoderEntry(val fromClass: Class<*>, val toClass: Class<*>, val transcoder: Transcoder)
