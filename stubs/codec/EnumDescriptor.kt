// Stand-in for kotlinx.serialization's EnumDescriptor (not served here): an enum's serial name and its elements' names, added in order.
package codec

import schema.ElementDescriptor

class EnumDescriptor(val serialName: String, elementsCount: Int) : ElementDescriptor {
    private val names = ArrayList<String>(elementsCount)

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
    }

    override fun elementCount() = names.size

    override fun elementAnnotations(index: Int): Iterable<*> = emptyList<Any>()

    override fun elementName(index: Int) = names[index]

    override fun toString() = names.joinToString(", ", "$serialName(", ")")
}
