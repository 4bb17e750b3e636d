// Stand-in for kotlinx-serialization-json's shrunk asJsonDecoder/asJsonEncoder checks (internal there): only Json encoders and decoders pass.
package e8

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder

class l1_2(private val decoder: JsonDecoder) {
    fun f(): JsonElement = decoder.decodeJsonElement()

    companion object {
        // Both checks throw IllegalStateException, but unlike kotlinx-serialization-json the
        // message here omits the actual class received.
        @JvmStatic
        fun d(decoder: Decoder) = l1_2(decoder as? JsonDecoder ?: throw IllegalStateException("This serializer can be used only with Json format"))

        @JvmStatic
        fun e(encoder: Encoder) = encoder as? JsonEncoder ?: throw IllegalStateException("This serializer can be used only with Json format")
    }
}
