/*
 * Checks the JSON helpers. JsonElementSerializer must round-trip a kotlinx JsonElement and expose
 * a three-element descriptor. JsonLiteral must quote text and compare by content and kind.
 * LazyValue must compute once, and JsonValue must record a kind.
 */
package app.json

import app.core.JsonValue
import app.core.LazyValue
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class JsonHelpersTest {
    @Test
    fun elementSerializerRoundTripsObjectsArraysAndPrimitives() {
        val element: JsonElement = buildJsonObject { put("a", 1); put("s", "x\"y"); put("n", null as String?) }
        val text = Json.encodeToString(JsonElementSerializer, element)
        // The compact output keeps key order, escapes the embedded quote, and writes the null put
        // as JSON null.
        assertEquals("""{"a":1,"s":"x\"y","n":null}""", text)
        assertEquals(element, Json.decodeFromString(JsonElementSerializer, text))
        assertEquals(listOf("JsonPrimitive", "JsonObject", "JsonArray"), (0 until 3).map { JsonElementSerializer.descriptor.getElementName(it) })
        assertEquals("kotlinx.serialization.json.JsonObject", JsonElementSerializer.descriptor.getElementDescriptor(1).serialName)
    }

    @Test
    fun literalsQuoteStringsAndCompareByKindAndContent() {
        assertEquals("\"a\\nb\"", JsonLiteral("a\nb", true, null).toString())
        assertEquals("12", JsonLiteral(12, false, null).toString())
        // Equality compares the content text and the string flag. So the number 12 equals the
        // unquoted "12", but the quoted "12" differs.
        assertEquals(JsonLiteral(12, false, null), JsonLiteral("12", false, null))
        assertNotEquals(JsonLiteral("12", true, null), JsonLiteral("12", false, null))
    }

    @Test
    fun coreValuesComputeOnceAndRecordTheirKind() {
        var calls = 0
        // The initializer would return 1 on its first call and 2 on a second, so two reads of 1
        // show it ran only once.
        val value = LazyValue(1) { ++calls }
        assertEquals(1, value.get())
        assertEquals(1, value.get())
        // An empty JSONArray is recorded with kind 0.
        assertEquals(0, JsonValue(JSONArray()).kind)
    }
}
