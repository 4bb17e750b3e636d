// Stand-in for DivKit's JsonParser readers (not served): read a field of a JSONObject, convert, type-check and validate it; bad values are logged and dropped.
package parsing

import environment.ParsingEnv
import expressions.ExpressionValue
import org.json.JSONException
import org.json.JSONObject

object JsonParsers {
    @JvmField val passThrough = Converter { it }
    @JvmField val noConversion = passThrough
    @JvmField val alwaysValid = Validator { true }
    @JvmField val alwaysValidString = alwaysValid
    @JvmField val validateNone = alwaysValid

    private fun raw(json: JSONObject, key: String): Any? = json.opt(key)?.takeIf { it != JSONObject.NULL }

    private fun missing(key: String) = JSONException("Value for key '$key' is missing")

    private fun invalid(key: String, raw: Any?) = JSONException("Value '$raw' for key '$key' is not valid")

    private fun check(key: String, raw: Any, converter: Converter, validator: Validator, typeHelper: TypeHelper?): Any {
        val value = try {
            converter.convert(raw)?.takeIf { (typeHelper == null || typeHelper.isTypeValid(it)) && validator.validate(it) }
        } catch (e: ClassCastException) {
            null
        }
        return value ?: throw invalid(key, raw)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> read(json: JSONObject, key: String, converter: Converter): T =
        check(key, raw(json, key) ?: throw missing(key), converter, alwaysValid, null) as T

    fun readOptionalValue(json: JSONObject, key: String, converter: Converter, validator: Validator, logger: ErrorLogger): Any? {
        val raw = raw(json, key) ?: return null
        return try {
            check(key, raw, converter, validator, null)
        } catch (e: JSONException) {
            logger.logError(e)
            null
        }
    }

    fun readJsonObject(json: JSONObject, key: String, converter: Converter, validator: Validator, logger: ErrorLogger): Any? =
        readOptionalValue(json, key, converter, validator, logger)

    /**
     * The logger goes unused, so any exception from the creator propagates, whereas DivKit's
     * optional read logs a ParsingException and gives null.
     */
    fun readOptionalObject(json: JSONObject, key: String, creator: Creator, logger: ErrorLogger, env: ParsingEnv): Any? =
        json.optJSONObject(key)?.let { creator.create(env, it) }

    fun readList(json: JSONObject, key: String, creator: Creator, logger: ErrorLogger, env: ParsingEnv): List<*>? =
        readList(json, key, creator, { true }, logger, env)

    fun readListOfParsers(json: JSONObject, key: String, creator: Creator, logger: ErrorLogger, env: ParsingEnv): List<*>? =
        readList(json, key, creator, logger, env)

    fun readList(json: JSONObject, key: String, creator: Creator, validator: ListValidator, logger: ErrorLogger, env: ParsingEnv): List<*>? {
        val array = json.optJSONArray(key) ?: return null
        val list = (0 until array.length()).mapNotNull { i ->
            creator.create(env, array.get(i)).also { if (it == null) logger.logError(invalid("$key[$i]", array.get(i))) }
        }
        if (validator.isValid(list)) return list
        logger.logError(invalid(key, list))
        return null
    }

    /**
     * The raw value is wrapped as a constant, so a string holding an @{...} expression stays
     * literal text here, whereas DivKit turns it into an expression that is evaluated later.
     */
    fun readExpression(json: JSONObject, key: String, converter: Converter, validator: Validator, logger: ErrorLogger, typeHelper: TypeHelper): ExpressionValue? =
        ExpressionValue(check(key, raw(json, key) ?: throw missing(key), converter, validator, typeHelper))

    /** A missing or bad value gives null (a bad one is logged); the caller falls back to its default. */
    fun readOptionalExpression(
        json: JSONObject, key: String, converter: Converter, validator: Validator, logger: ErrorLogger,
        default: ExpressionValue?, typeHelper: TypeHelper
    ): ExpressionValue? {
        val raw = raw(json, key) ?: return null
        return try {
            ExpressionValue(check(key, raw, converter, validator, typeHelper))
        } catch (e: JSONException) {
            logger.logError(e)
            null
        }
    }
}
