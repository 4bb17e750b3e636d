/*
 * Turns nullable StoreData into JSON and back through kotlinx.serialization, using the Json
 * settings from JsonSetup. Writing passes encoding failures on to the caller, while reading turns
 * them into null.
 */
package app.store

import app.ui.Serializer
import app.ui.SwitchableOutputStream
import java.io.FileInputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

internal object DataStoreSerializer : Serializer<StoreData?> {
    private val json = Json(builderAction = JsonSetup)
    override fun writeTo(t: StoreData?, output: SwitchableOutputStream) {
        // Encoding errors are passed on, so the store does not keep a partial file.
        kotlin.runCatching { json.encodeToStream(t, output) }.getOrThrow()
    }

    override fun readFrom(stream: FileInputStream): StoreData? {
        // Any failure, including malformed JSON or a read error, gives null, so a corrupt file
        // reads the same as the default value.
        return kotlin.runCatching { json.decodeFromStream<StoreData?>(stream) }.getOrNull()
    }

    override val defaultValue: StoreData? = null
}
