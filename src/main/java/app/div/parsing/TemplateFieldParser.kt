/*
 * Dispatches on an integer kind to read one named field from a JSONObject, turning it into a plain
 * string, a list of parsed items, a nested JSON object or an ExpressionValue. Callers use the
 * shared instances in the companion object as three-argument functions that take the key, the JSON
 * object and a ParsingEnv. invoke casts those arguments and routes by kind to readItems,
 * readString, the nested-object read or readExpressionValue. Each expression branch pairs a value
 * type or converter with a validator, the result of env.request() and, for optional fields, a
 * fallback. An instance holds only its kind, so one instance can serve any number of calls.
 */
package app.div.parsing

import environment.ParsingEnv
import expressions.ExpressionValue
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import parsing.ErrorHandler
import parsing.JsonParsers
import parsing.ValueType

/**
 * Reads one template field from JSON. [kind] selects which field is read
 * and with which converter, validator and default value.
 */
class TemplateFieldParser(@JvmField val kind: Int) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Reads the key as a required string with the pass-through converter; env is not used here.
     */
    fun readString(key: String, json: JSONObject, env: ParsingEnv): String =
        JsonParsers.read<String>(json, key, JsonParsers.passThrough)

    /**
     * Kinds 1 and 2 parse the list with the shared UnitParser parser and apply no list validator.
     * Every other kind parses entries as GroupItem and checks the list with
     * GroupDefaults.itemsValidator; through invoke, that means kind 21.
     */
    fun readItems(key: String, json: JSONObject, env: ParsingEnv): List<*>? = when (kind) {
        1, 2 -> JsonParsers.readListOfParsers(json, key, UnitParser.shared.parser(), env.request(), env)
        else -> JsonParsers.readList(
            json,
            key,
            GroupItem.shared.parser(),
            GroupDefaults.itemsValidator,
            env.request(),
            env
        )
    }

    /**
     * Optional branches pass a fallback to readOptionalExpression and substitute that same
     * fallback when the call returns null. Kinds 19, 22 and 25 use readExpression, which takes no
     * fallback.
     */
    fun readExpressionValue(key: String, json: JSONObject, env: ParsingEnv): ExpressionValue? {
        // Used by the integer branches: 0, 3 to 8, 13, 15 and 19.
        val integerType = ValueType.integer
        return when (kind) {
            0 -> {
                val fallback = IntegerDefaults.valueDefault
                JsonParsers.readOptionalExpression(
                    json,
                    key,
                    integerType,
                    IntegerDefaults.valueValidator,
                    env.request(),
                    fallback,
                    ErrorHandler.integerType
                ) ?: fallback
            }
            3 -> {
                val fallback = FieldDefaults.bottomDefault
                JsonParsers.readOptionalExpression(
                    json,
                    key,
                    integerType,
                    FieldDefaults.bottomValidator,
                    env.request(),
                    fallback,
                    ErrorHandler.integerType
                ) ?: fallback
            }
            // Kinds 4 and 7 pass a null fallback and have no elvis, so when the read yields null
            // the caller gets null, not a default.
            4 -> JsonParsers.readOptionalExpression(
                json,
                key,
                integerType,
                FieldDefaults.endValidator,
                env.request(),
                (null as ExpressionValue?),
                ErrorHandler.integerType
            )
            5 -> {
                val fallback = FieldDefaults.leftDefault
                JsonParsers.readOptionalExpression(
                    json,
                    key,
                    integerType,
                    FieldDefaults.leftValidator,
                    env.request(),
                    fallback,
                    ErrorHandler.integerType
                ) ?: fallback
            }
            6 -> {
                val fallback = FieldDefaults.rightDefault
                JsonParsers.readOptionalExpression(
                    json,
                    key,
                    integerType,
                    FieldDefaults.rightValidator,
                    env.request(),
                    fallback,
                    ErrorHandler.integerType
                ) ?: fallback
            }
            7 -> JsonParsers.readOptionalExpression(
                json,
                key,
                integerType,
                FieldDefaults.startValidator,
                env.request(),
                (null as ExpressionValue?),
                ErrorHandler.integerType
            )
            8 -> {
                val fallback = FieldDefaults.topDefault
                JsonParsers.readOptionalExpression(
                    json,
                    key,
                    integerType,
                    FieldDefaults.topValidator,
                    env.request(),
                    fallback,
                    ErrorHandler.integerType
                ) ?: fallback
            }
            // Converter branch: values go through the default converter with no validation, and
            // FieldDefaults.resultHolder takes the place of an ErrorHandler type as the last
            // argument.
            9 -> {
                val converter = Converters.defaultConverter.converter()
                val logger = env.request()
                val fallback = FieldDefaults.unitDefault
                JsonParsers.readOptionalExpression(
                    json,
                    key,
                    converter,
                    JsonParsers.alwaysValid,
                    logger,
                    fallback,
                    FieldDefaults.resultHolder
                ) ?: fallback
            }
            // This is the only double-typed branch, so it is paired with ErrorHandler.doubleType
            // rather than integerType.
            12 -> {
                val fallback = NumberValidators.fractionDefault
                JsonParsers.readOptionalExpression(
                    json,
                    key,
                    ValueType.double,
                    NumberValidators.fractionValidator,
                    env.request(),
                    fallback,
                    ErrorHandler.doubleType
                ) ?: fallback
            }
            13 -> {
                val fallback = NumberValidators.minDefault
                JsonParsers.readOptionalExpression(
                    json,
                    key,
                    integerType,
                    NumberValidators.minValidator,
                    env.request(),
                    fallback,
                    ErrorHandler.integerType
                ) ?: fallback
            }
            // Same shape as kind 9, but it uses the shared NumberParsers parser and
            // NumberValidators.modeHolder.
            14 -> {
                val parser = NumberParsers.shared.parser()
                val logger = env.request()
                val fallback = NumberValidators.modeDefault
                JsonParsers.readOptionalExpression(
                    json,
                    key,
                    parser,
                    JsonParsers.alwaysValid,
                    logger,
                    fallback,
                    NumberValidators.modeHolder
                ) ?: fallback
            }
            15 -> {
                val fallback = NumberValidators.maxDefault
                JsonParsers.readOptionalExpression(
                    json,
                    key,
                    integerType,
                    NumberValidators.maxValidator,
                    env.request(),
                    fallback,
                    ErrorHandler.integerType
                ) ?: fallback
            }
            // Required integer: readExpression has no fallback parameter, so the result is
            // whatever it returns for this key.
            19 -> JsonParsers.readExpression(
                json,
                key,
                integerType,
                RequiredIntegerRules.validator,
                env.request(),
                ErrorHandler.integerType
            )
            20 -> {
                val fallback = GroupDefaults.flagDefault
                JsonParsers.readOptionalExpression(
                    json,
                    key,
                    ValueType.boolean,
                    JsonParsers.alwaysValid,
                    env.request(),
                    fallback,
                    ErrorHandler.booleanType
                ) ?: fallback
            }
            // Kinds 22 and 25 both read required strings; 25 adds ValueValidators.textValidator,
            // while 22 accepts any value.
            22 -> JsonParsers.readExpression(
                json,
                key,
                JsonParsers.passThrough,
                JsonParsers.alwaysValid,
                env.request(),
                ErrorHandler.stringType
            )
            25 -> JsonParsers.readExpression(
                json,
                key,
                JsonParsers.passThrough,
                ValueValidators.textValidator,
                env.request(),
                ErrorHandler.stringType
            )
            26 -> {
                val fallback = ValueValidators.labelDefault
                JsonParsers.readOptionalExpression(
                    json,
                    key,
                    JsonParsers.passThrough,
                    ValueValidators.labelValidator,
                    env.request(),
                    fallback,
                    ErrorHandler.stringType
                ) ?: fallback
            }
            // Optional string checked with JsonParsers.validateNone and given a null fallback, so
            // a null read stays null.
            27 -> JsonParsers.readOptionalExpression(
                json,
                key,
                JsonParsers.passThrough,
                JsonParsers.validateNone,
                env.request(),
                (null as ExpressionValue?),
                ErrorHandler.stringType
            )
            else -> {
                // Reached by kind 29 and by any kind not listed above. It reads through the
                // default converter with TextParser's default value and holder.
                val converter = Converters.defaultConverter.converter()
                val logger = env.request()
                val fallback = TextParser.defaultValue
                JsonParsers.readOptionalExpression(
                    json,
                    key,
                    converter,
                    JsonParsers.alwaysValid,
                    logger,
                    fallback,
                    TextParser.holder
                ) ?: fallback
            }
        }
    }

    /**
     * Kinds 1, 2 and 21 read lists, and the listed string kinds read plain strings. Kind 11 reads
     * a nested object. Everything else goes to readExpressionValue, whose own else branch covers
     * kinds it does not list, such as 29.
     */
    override fun invoke(key: Any?, json: Any?, env: Any?): Any? = when (kind) {
        1, 2, 21 -> readItems(key as String, json as JSONObject, env as ParsingEnv)
        10, 16, 17, 18, 23, 24, 28 -> readString(key as String, json as JSONObject, env as ParsingEnv)
        11 -> {
            val keyString = key as String
            val container = json as JSONObject
            val environment = env as ParsingEnv
            // Reads a nested JSONObject under the key with pass-through conversion and no
            // validation; there is no fallback argument.
            JsonParsers.readJsonObject(
                container,
                keyString,
                JsonParsers.passThrough,
                JsonParsers.alwaysValid,
                environment.request()
            )
        }
        else -> readExpressionValue(key as String, json as JSONObject, env as ParsingEnv)
    }

    /**
     * The kind numbers here must match the branches above. For example, unitReader (9) reaches the
     * converter branch in readExpressionValue, while typeReader (10) is read as a plain string by
     * readString.
     */
    companion object {
        @JvmField val integerReader = TemplateFieldParser(0)
        @JvmField val itemsReader = TemplateFieldParser(1)
        @JvmField val entriesReader = TemplateFieldParser(2)
        @JvmField val bottomReader = TemplateFieldParser(3)
        @JvmField val endReader = TemplateFieldParser(4)
        @JvmField val leftReader = TemplateFieldParser(5)
        @JvmField val rightReader = TemplateFieldParser(6)
        @JvmField val startReader = TemplateFieldParser(7)
        @JvmField val topReader = TemplateFieldParser(8)
        @JvmField val unitReader = TemplateFieldParser(9)
        @JvmField val typeReader = TemplateFieldParser(10)
        @JvmField val jsonReader = TemplateFieldParser(11)
        @JvmField val fractionReader = TemplateFieldParser(12)
        @JvmField val minReader = TemplateFieldParser(13)
        @JvmField val modeReader = TemplateFieldParser(14)
        @JvmField val maxReader = TemplateFieldParser(15)
        @JvmField val requiredIntegerReader = TemplateFieldParser(19)
        @JvmField val flagReader = TemplateFieldParser(20)
        @JvmField val groupItemsReader = TemplateFieldParser(21)
        @JvmField val stringExpressionReader = TemplateFieldParser(22)
        @JvmField val idReader = TemplateFieldParser(23)
        @JvmField val textReader = TemplateFieldParser(25)
        @JvmField val labelReader = TemplateFieldParser(26)
        @JvmField val optionalStringReader = TemplateFieldParser(27)
        @JvmField val valueUnitReader = TemplateFieldParser(29)
    }
}
