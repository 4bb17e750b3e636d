/*
 * Holds a JSON literal as text, with a flag for whether it is a string and an optional inline
 * descriptor. Equality and hashing use only the flag and the text, so two literals that differ
 * only in descriptor compare equal.
 */
package app.json

import jk.p0_2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
class JsonLiteral(
    body: Any, val isString: Boolean, val inlineDescriptor: SerialDescriptor?
) {

    val content: String = body.toString()

    init {
        // Only an inline descriptor, or none, is accepted; any other descriptor makes construction
        // throw IllegalArgumentException.
        require(inlineDescriptor == null || inlineDescriptor.isInline)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsonLiteral) return false

        if (isString != other.isString) return false
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isString.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String =
        if (isString) buildString { p0_2.a(content, this) }
        else content
}
