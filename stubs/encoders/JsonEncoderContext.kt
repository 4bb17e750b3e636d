// Stand-in for Firebase encoders' JsonValueObjectEncoderContext (not served here): encodes a value to JSON through the encoders into a Writer.
package encoders

import java.io.Writer
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the whole value as an org.json tree before writing it, whereas Firebase encoders stream
 * it through android.util.JsonWriter.
 */
class JsonEncoderContext(
    val jsonWriter: Writer,
    private val objectEncoders: Map<Class<*>, (Any) -> Any?>,
    private val valueEncoders: Map<Class<*>, (Any) -> Any?>,
    private val fallbackEncoder: (Any) -> Any?,
    private val ignoreNullValues: Boolean
) {
    fun encode(value: Any?) {
        val json = toJson(value)
        jsonWriter.write(if (json is String) JSONObject.quote(json) else json.toString())
    }

    fun close() {
        jsonWriter.flush()
    }

    private fun toJson(value: Any?): Any = when (value) {
        null -> JSONObject.NULL
        is String, is Number, is Boolean -> value
        is Map<*, *> -> JSONObject().also { json ->
            value.forEach { (key, item) -> if (item != null || !ignoreNullValues) json.put(key.toString(), toJson(item)) }
        }
        is Iterable<*> -> JSONArray().also { json -> value.forEach { json.put(toJson(it)) } }
        is Array<*> -> toJson(value.asList())
        else -> toJson((objectEncoders[value.javaClass] ?: valueEncoders[value.javaClass] ?: fallbackEncoder)(value))
    }
}
