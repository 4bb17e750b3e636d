// Stand-in for kotlinx-serialization-json's shrunk printQuoted (internal there): appends the JSON-quoted string, escaped by the served JsonPrimitive.
package jk

import kotlinx.serialization.json.JsonPrimitive

object p0_2 {
    @JvmStatic
    fun a(value: String, out: StringBuilder) {
        out.append(JsonPrimitive(value).toString())
    }
}
