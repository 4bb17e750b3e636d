/*
 * Checks the template field readers and validators. Each reader takes a key, the JSON and the
 * parsing environment, and gives back the parsed value or a default. It reports refused values to
 * the environment's logger, which here collects them in errors.
 */
package app.div.parsing

import environment.ParsingEnv
import expressions.ExpressionValue
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TemplateParsingTest {
    private val errors = mutableListOf<Exception>()
    private val env = ParsingEnv { errors.add(it) }

    @Test
    fun readersParseFieldsAndFallBackOnMissingOrRefusedValues() {
        val json = JSONObject("""{"top": 8, "left": -3, "colors": ["#ff0000", "red"], "label": "", "action": {"url": "x"}}""")
        // An integer field comes back as an ExpressionValue that holds 8L.
        assertEquals(ExpressionValue(8L), TemplateFieldParser.topReader.invoke("top", json, env))
        // -3 is refused by the Long >= 0 validator: logged, and the default is used.
        assertEquals(FieldDefaults.leftDefault, TemplateFieldParser.leftReader.invoke("left", json, env))
        assertEquals(FieldDefaults.bottomDefault, TemplateFieldParser.bottomReader.invoke("bottom", json, env))
        // "#ff0000" parses to opaque red, 0xFFFF0000, and the word red does not enter the list.
        assertEquals(listOf(0xFFFF0000.toInt()), ParserFactory.factory1.invoke("colors", json, env))
        assertEquals(ValueValidators.labelDefault, TemplateFieldParser.labelReader.invoke("label", json, env))
        assertEquals("x", (ParserFactory.factory2.invoke("action", json, env) as ActionTemplate).json.getString("url"))
        assertEquals(3, errors.size)
        // A required field has no default, so a missing count throws JSONException.
        assertTrue(runCatching { TemplateFieldParser.requiredIntegerReader.invoke("count", json, env) }.exceptionOrNull() is JSONException)
    }

    @Test
    fun validatorsAcceptAndRefuseByKind() {
        // By kind: 1 refuses an empty string, 9 a negative Long, 12 a fractional Double, 29 even
        // 0L, and 0 an empty list.
        assertTrue(ValueValidator(1).validate("a"))
        assertFalse(ValueValidator(1).validate(""))
        assertTrue(ValueValidator(9).validate(0L))
        assertFalse(ValueValidator(9).validate(-1L))
        assertTrue(ValueValidator(12).validate(1.0))
        assertFalse(ValueValidator(12).validate(1.5))
        assertFalse(ValueValidator(29).validate(0L))
        assertFalse(ValueValidator(0).isValid(emptyList<Any>()))
        // A missing optional field gives null.
        assertNull(ParserFactory.factory17.invoke("missing", JSONObject(), env))
    }
}
