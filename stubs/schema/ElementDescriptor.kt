// Stand-in for kotlinx.serialization's SerialDescriptor (not served here): its elements' count, annotations and names.
package schema

interface ElementDescriptor {
    fun elementCount(): Int

    fun elementAnnotations(index: Int): Iterable<*>

    fun elementName(index: Int): String
}
