// Stand-in for kotlinx-serialization-json's JsonLiteral serializer (internal there): the holder gives its descriptor (b).
package app.json

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

object u_2 {
    @JvmField val b = PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
}
