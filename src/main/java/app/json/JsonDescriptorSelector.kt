package app.json

import app.json.u_2
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A Function0 implementation that supplies the descriptor of one of the
 * JSON element serializers, chosen by [index].
 */
class JsonDescriptorSelector(val index: Int) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor {
        // Indices 0 to 3 each pick a fixed descriptor; any other value, including negatives, falls
        // back to the JsonArray descriptor.
        return when (index) {
            0 -> JsonPrimitive.serializer().descriptor
            1 -> JsonNull.serializer().descriptor
            2 -> u_2.b
            3 -> JsonObject.serializer().descriptor
            else -> JsonArray.serializer().descriptor
        }
    }

    /**
     * Shared instances, so callers reuse one selector per index instead of allocating new ones.
     */
    companion object {
        val firstSelector = JsonDescriptorSelector(0)
        val secondSelector = JsonDescriptorSelector(1)
        val thirdSelector = JsonDescriptorSelector(2)
        val fourthSelector = JsonDescriptorSelector(3)
        val fifthSelector = JsonDescriptorSelector(4)
    }
}
