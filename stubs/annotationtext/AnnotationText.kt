// Stand-in for kotlin-reflect's annotation toString entry (not served here): "name=value", arrays by their elements.
package annotationtext

object AnnotationText {
    @JvmField
    val RENDER_ENTRY: (Map.Entry<*, *>) -> CharSequence = { (key, value) ->
        val text = when (value) {
            is BooleanArray -> value.contentToString()
            is CharArray -> value.contentToString()
            is ByteArray -> value.contentToString()
            is ShortArray -> value.contentToString()
            is IntArray -> value.contentToString()
            is FloatArray -> value.contentToString()
            is LongArray -> value.contentToString()
            is DoubleArray -> value.contentToString()
            is Array<*> -> value.contentToString()
            else -> value.toString()
        }
        "$key=$text"
    }
}
