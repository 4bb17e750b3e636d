// Stand-in for kotlinx.serialization's enum descriptor builder block (not served here): adds each enum constant's name as an element.
package builders

import codec.EnumCodec
import codec.EnumDescriptor

class ElementsInitializer(val codec: EnumCodec, val kind: Int) : (EnumDescriptor) -> Unit {
    override fun invoke(descriptor: EnumDescriptor) {
        for (value in codec.values) {
            descriptor.addElement(value.name, false)
        }
    }
}
