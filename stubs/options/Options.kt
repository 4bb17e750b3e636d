// Stand-in for Firebase encoders' JsonDataEncoderBuilder (not served here): the encoders collected for a JSON data encoder.
package options

class Options {
    @JvmField
    val objectEncoders = HashMap<Class<*>, (Any) -> Any?>()
    @JvmField
    val valueEncoders = HashMap<Class<*>, (Any) -> Any?>()
    @JvmField
    var fallbackEncoder: (Any) -> Any? = { throw IllegalArgumentException("No encoder for " + it.javaClass) }
    @JvmField
    var ignoreNullValues = false
}
