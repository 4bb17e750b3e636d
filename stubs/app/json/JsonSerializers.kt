// Stand-in for kotlinx-serialization-json's shrunk element serializers (internal there): each holder hands on to the served serializer (a) and its descriptor (b).
package app.json

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object f0_2 {
    @JvmField val a = JsonPrimitive.serializer()
    @JvmField val b = a.descriptor
}

object y_2 {
    @JvmField val a = JsonNull.serializer()
    @JvmField val b = a.descriptor
}

object u_2 {
    @JvmField val b = PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
}

object c0_2 {
    @JvmField val a = JsonObject.serializer()
    @JvmField val b = a.descriptor
}

object f_2 {
    @JvmField val a = JsonArray.serializer()
    @JvmField val b = a.descriptor
}
