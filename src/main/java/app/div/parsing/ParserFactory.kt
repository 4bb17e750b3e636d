/*
 * Reads one value from a JSON object under a given key, and the kind of value read is fixed by the
 * integer id the instance was built with. invoke is the only entry point from the function
 * interface. It switches on id and either reads a template object directly or hands off to
 * parseList, parseExpression or parseObject. Each of those switches on the same id again to pick
 * the item creator, value type, validator, default and type helper. Instances keep no state beyond
 * id, so the shared companion instances can be reused for any number of calls.
 */
package app.div.parsing

import environment.ParsingEnv
import expression.ExpressionValue
import jsonparser.JsonParsers
import jsonparser.TypeHelpers
import jsonparser.ValueType
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

/**
 * Reads the value stored under a key of a JSON object; what kind of value is read depends on [id].
 */
class ParserFactory(val id: Int) : Lambda<Any?>(3), Function3<String, JSONObject, ParsingEnv, Any?> {
    /**
     * Holds one preallocated instance for each id from 0 through 29, and a factoryN constant
     * always carries id N. Because behaviour depends only on id, these instances can be passed
     * around as plain three-argument functions.
     */
    companion object {
        @JvmField val factory0 = ParserFactory(0)
        @JvmField val factory1 = ParserFactory(1)
        @JvmField val factory2 = ParserFactory(2)
        @JvmField val factory3 = ParserFactory(3)
        @JvmField val factory4 = ParserFactory(4)
        @JvmField val factory5 = ParserFactory(5)
        @JvmField val factory6 = ParserFactory(6)
        @JvmField val factory7 = ParserFactory(7)
        @JvmField val factory8 = ParserFactory(8)
        @JvmField val factory9 = ParserFactory(9)
        @JvmField val factory10 = ParserFactory(10)
        @JvmField val factory11 = ParserFactory(11)
        @JvmField val factory12 = ParserFactory(12)
        @JvmField val factory13 = ParserFactory(13)
        @JvmField val factory14 = ParserFactory(14)
        @JvmField val factory15 = ParserFactory(15)
        @JvmField val factory16 = ParserFactory(16)
        @JvmField val factory17 = ParserFactory(17)
        @JvmField val factory18 = ParserFactory(18)
        @JvmField val factory19 = ParserFactory(19)
        @JvmField val factory20 = ParserFactory(20)
        @JvmField val factory21 = ParserFactory(21)
        @JvmField val factory22 = ParserFactory(22)
        @JvmField val factory23 = ParserFactory(23)
        @JvmField val factory24 = ParserFactory(24)
        @JvmField val factory25 = ParserFactory(25)
        @JvmField val factory26 = ParserFactory(26)
        @JvmField val factory27 = ParserFactory(27)
        @JvmField val factory28 = ParserFactory(28)
        @JvmField val factory29 = ParserFactory(29)
    }

    /**
     * The three parameters match the arity 3 given to Lambda. The return type is Any? because each
     * id yields a different type, such as an expression value, a list, a template or a String, so
     * callers must know which id they hold.
     */
    override fun invoke(
        key: String,
        json: JSONObject,
        env: ParsingEnv
    ): Any? {
        // Only id 25 replaces a null read with a default inside this switch. Ids 14, 19, 21 and
        // the parseExpression fallback do the same in that method.
        return when (id) {
            // Every id sent to parseExpression is switched on again there. An id routed here
            // without a matching branch in parseExpression takes that method's final fallback,
            // which is the branch for id 29.
            0 -> parseExpression(key, json, env)
            // Ids 1, 4, 5, 15, 22, 23 and 27 reach parseList. Id 27 has no branch of its own
            // there, so it reads a list of strings.
            1 -> parseList(key, json, env)
            // Ids 2 and 16 both end up reading an ActionTemplate, because parseObject gives every
            // id the same call.
            2 -> parseObject(key, json, env)
            3 -> JsonParsers.readOptionalObject(json, key, FontTemplate.creator, env.logger, env) as FontTemplate?
            4 -> parseList(key, json, env)
            5 -> parseList(key, json, env)
            6 -> parseExpression(key, json, env)
            7 -> parseExpression(key, json, env)
            8 -> parseExpression(key, json, env)
            9 -> parseExpression(key, json, env)
            10 -> parseExpression(key, json, env)
            11 -> JsonParsers.readOptionalObject(json, key, DurationTemplate.creator, env.logger, env) as DurationTemplate?
            12 -> parseExpression(key, json, env)
            13 -> parseExpression(key, json, env)
            14 -> parseExpression(key, json, env)
            15 -> parseList(key, json, env)
            16 -> parseObject(key, json, env)
            17 -> parseExpression(key, json, env)
            18 -> parseExpression(key, json, env)
            19 -> parseExpression(key, json, env)
            20 -> parseExpression(key, json, env)
            21 -> parseExpression(key, json, env)
            22 -> parseList(key, json, env)
            23 -> parseList(key, json, env)
            24 -> JsonParsers.readOptionalObject(json, key, ImageTemplate.creator, env.logger, env) as ImageTemplate?
            25 -> (JsonParsers.readOptionalObject(json, key, VisibilityTemplate.creator, env.logger, env) as VisibilityTemplate?) ?: DefaultValues.FACTORY_25_DEFAULT
            // Id 26 reads the raw value with no conversion and a validator that accepts anything,
            // then casts it to String?.
            26 -> JsonParsers.readOptionalValue(json, key, JsonParsers.noConversion, JsonParsers.alwaysValid, env.logger) as String?
            27 -> parseList(key, json, env)
            // A null result from the optional read passes through the nullable cast unchanged, so
            // a missing key yields null for id 28.
            28 -> JsonParsers.readOptionalObject(json, key, ContainerTemplate.creator, env.logger, env) as ContainerTemplate?
            else -> parseExpression(key, json, env)
        }
    }

    /**
     * Picks the item creator for the list from id and reads the list under key. Ids 1 and 15 read
     * colors, 4 and 5 read units, 22 reads shapes, 23 reads gradients, and every other id reads
     * strings.
     */
    fun parseList(
        key: String,
        json: JSONObject,
        env: ParsingEnv
    ): List<*>? {
        return when (id) {
            1 -> {
                JsonParsers.readList(
                    json, key,
                    ColorParser.creator, env.logger, env
                )
            }

            4 -> {
                JsonParsers.readList(
                    json, key,
                    UnitParser.creator, env.logger, env
                )
            }

            5 -> {
                JsonParsers.readList(
                    json, key,
                    UnitParser.creator, env.logger, env
                )
            }

            15 -> {
                JsonParsers.readList(
                    json, key,
                    ColorParser.creator, env.logger, env
                )
            }

            22 -> {
                JsonParsers.readList(
                    json, key,
                    ShapeParser.creator, env.logger, env
                )
            }

            23 -> {
                JsonParsers.readList(
                    json, key,
                    GradientParser.creator, env.logger, env
                )
            }

            else -> {
                // Reached from invoke only by id 27, but a direct call with any unlisted id also
                // reads strings here.
                JsonParsers.readList(
                    json, key,
                    StringParser.creator, env.logger, env
                )
            }
        }
    }

    /**
     * Each branch passes either a ValueType or a converter, then a validator, a default and a type
     * helper. That combination decides how the raw JSON value becomes an ExpressionValue and
     * whether null can come back.
     */
    fun parseExpression(
        key: String,
        json: JSONObject,
        env: ParsingEnv
    ): ExpressionValue? {
        return when (id) {
            // Id 0 is the only branch that calls readExpression instead of readOptionalExpression.
            // It reads an INT checked by TextParser.validator and passes no default.
            0 -> {
                JsonParsers.readExpression(
                    json, key,
                    ValueType.INT, TextParser.validator, env.logger, TypeHelpers.INT
                )
            }

            // Ids 6 to 10 make the same call: an unconverted string expression that accepts any
            // string and has a null default, so each can return null.
            6 -> {
                JsonParsers.readOptionalExpression(
                    json, key,
                    JsonParsers.noConversion, JsonParsers.alwaysValidString, env.logger, null, TypeHelpers.STRING
                )
            }

            7 -> {
                JsonParsers.readOptionalExpression(
                    json, key,
                    JsonParsers.noConversion, JsonParsers.alwaysValidString, env.logger, null, TypeHelpers.STRING
                )
            }

            8 -> {
                JsonParsers.readOptionalExpression(
                    json, key,
                    JsonParsers.noConversion, JsonParsers.alwaysValidString, env.logger, null, TypeHelpers.STRING
                )
            }

            9 -> {
                JsonParsers.readOptionalExpression(
                    json, key,
                    JsonParsers.noConversion, JsonParsers.alwaysValidString, env.logger, null, TypeHelpers.STRING
                )
            }

            10 -> {
                JsonParsers.readOptionalExpression(
                    json, key,
                    JsonParsers.noConversion, JsonParsers.alwaysValidString, env.logger, null, TypeHelpers.STRING
                )
            }

            // Ids 12 and 13 convert the raw value with a parser's converter, not a ValueType,
            // accept any converted value, and have no default.
            12 -> {
                JsonParsers.readOptionalExpression(
                    json, key,
                    DoubleParser.converter, JsonParsers.alwaysValid, env.logger, null, DefaultValues.FACTORY_12_TYPE_HELPER
                )
            }

            13 -> {
                JsonParsers.readOptionalExpression(
                    json, key,
                    IntegerParser.converter, JsonParsers.alwaysValid, env.logger, null, DefaultValues.FACTORY_13_TYPE_HELPER
                )
            }

            // The default goes both into the call and after the elvis operator. If the read
            // returns null, the branch still yields FACTORY_14_DEFAULT, so id 14 never returns
            // null.
            14 -> {
                JsonParsers.readOptionalExpression(
                        json, key,
                        ValueType.DOUBLE, DefaultValues.FACTORY_14_VALIDATOR, env.logger,
                    DefaultValues.FACTORY_14_DEFAULT, TypeHelpers.DOUBLE
                    ) ?: DefaultValues.FACTORY_14_DEFAULT
            }

            // Ids 17, 18 and 20 read INT expressions with their own validators and a null default.
            // Unlike 21 and the fallback, they can return null.
            17 -> {
                JsonParsers.readOptionalExpression(
                    json, key,
                    ValueType.INT, DefaultValues.FACTORY_17_VALIDATOR, env.logger, null, TypeHelpers.INT
                )
            }

            18 -> {
                JsonParsers.readOptionalExpression(
                    json, key,
                    ValueType.INT, DefaultValues.FACTORY_18_VALIDATOR, env.logger, null, TypeHelpers.INT
                )
            }

            // Id 19 converts through TransformParser.converter and falls back to
            // FACTORY_19_DEFAULT on null, the same way as id 14.
            19 -> {
                JsonParsers.readOptionalExpression(
                        json, key,
                    TransformParser.converter, JsonParsers.alwaysValid, env.logger,
                    DefaultValues.FACTORY_19_DEFAULT, DefaultValues.FACTORY_19_TYPE_HELPER
                    ) ?: DefaultValues.FACTORY_19_DEFAULT
            }

            20 -> {
                JsonParsers.readOptionalExpression(
                    json, key,
                    ValueType.INT, DefaultValues.FACTORY_20_VALIDATOR, env.logger, null, TypeHelpers.INT
                    )
            }

            // Id 21 validates an INT with FACTORY_21_VALIDATOR. A null read becomes
            // FACTORY_21_DEFAULT.
            21 -> {
                JsonParsers.readOptionalExpression(
                        json, key,
                        ValueType.INT, DefaultValues.FACTORY_21_VALIDATOR, env.logger,
                    DefaultValues.FACTORY_21_DEFAULT, TypeHelpers.INT
                    ) ?: DefaultValues.FACTORY_21_DEFAULT
            }

            else -> {
                // Taken by id 29: factory29.invoke hits invoke's else branch, which lands here.
                // Any other id without a branch above also lands here and gets a non-null INT
                // result, falling back to FACTORY_29_DEFAULT.
                JsonParsers.readOptionalExpression(
                        json, key,
                        ValueType.INT, DefaultValues.FACTORY_29_VALIDATOR, env.logger,
                    DefaultValues.FACTORY_29_DEFAULT, TypeHelpers.INT
                    ) ?: DefaultValues.FACTORY_29_DEFAULT
            }
        }
    }

    /**
     * Both branches make the same optional ActionTemplate read, so ids 2 and 16 behave identically
     * and a missing key yields null.
     */
    fun parseObject(
        key: String,
        json: JSONObject,
        env: ParsingEnv
    ): ActionTemplate? {
        return when (id) {
            2 -> {
                JsonParsers.readOptionalObject(json, key, ActionTemplate.creator, env.logger, env) as ActionTemplate?
            }

            else -> {
                JsonParsers.readOptionalObject(json, key, ActionTemplate.creator, env.logger, env) as ActionTemplate?
            }
        }
    }
}
