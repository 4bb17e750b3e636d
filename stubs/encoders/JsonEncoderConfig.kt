// Stand-in for Firebase encoders' built JSON data encoder (not served here): the object, value and fallback encoders and the null rule.
package encoders

class JsonEncoderConfig(
    val objectEncoders: Map<Class<*>, (Any) -> Any?>,
    val valueEncoders: Map<Class<*>, (Any) -> Any?>,
    val fallbackEncoder: (Any) -> Any?,
    val ignoreNullValues: Boolean
)
