package app.json

import e8.l1_2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object JsonElementSerializer : KSerializer<JsonElement> {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override val descriptor =
        buildSerialDescriptor("kotlinx.serialization.json.JsonElement", PolymorphicKind.SEALED) {
            // Wrapping in LazyJsonDescriptor keeps the element descriptors unread while this
            // descriptor is built; they resolve on first access.
            element("JsonPrimitive", LazyJsonDescriptor(JsonDescriptorSelector.firstSelector))
            // fourthSelector resolves to the JsonObject descriptor and fifthSelector to the JsonArray
            // one, of the same serializers that serialize uses for objects and arrays.
            element("JsonObject", LazyJsonDescriptor(JsonDescriptorSelector.fourthSelector))
            element("JsonArray", LazyJsonDescriptor(JsonDescriptorSelector.fifthSelector))
        }

    override fun deserialize(decoder: Decoder): JsonElement {
        val input = l1_2.d(decoder)
        return input.f()
    }

    override fun serialize(encoder: Encoder, value: JsonElement) {
        l1_2.e(encoder)
        // The cases cover JsonPrimitive, JsonObject and JsonArray, matching the three descriptor
        // elements.
        when (value) {
            is JsonPrimitive -> encoder.encodeSerializableValue(JsonPrimitive.serializer(), value)
            is JsonObject -> encoder.encodeSerializableValue(JsonObject.serializer(), value)
            is JsonArray -> encoder.encodeSerializableValue(JsonArray.serializer(), value)
        }
    }
}
