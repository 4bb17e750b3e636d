// Stand-in for kotlinx.serialization's EnumSerializer (not served here): an enum's constants and its descriptor when given one.
package codec

import core.Codec
import schema.ElementDescriptor

class EnumCodec(val values: Array<out Enum<*>>, val descriptor: ElementDescriptor?) : Codec
