// Stand-in for Gson's TypeAdapters (not served here): z is the JsonElement adapter, c writes an element as JSON text.
package com.google.gson.internal.bind

import json.JsonWriter
import org.json.JSONObject
import preview.ScenePreviewLoader

object r_2 {
    @JvmField
    val z = ElementAdapter()

    class ElementAdapter {
        fun c(writer: JsonWriter, element: ScenePreviewLoader) {
            val value = element.value
            writer.out.write(if (value is String) JSONObject.quote(value) else JSONObject.wrap(value).toString())
        }
    }
}
