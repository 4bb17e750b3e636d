// Stand-in for DivKit's parsing interfaces (not served): validators, converters, type checks, item creators and the error logger.
package parsing

import environment.ParsingEnv

fun interface Validator {
    fun validate(value: Any?): Boolean
}

fun interface ListValidator {
    fun isValid(list: List<*>): Boolean
}

fun interface Converter {
    fun convert(raw: Any): Any?
}

fun interface TypeHelper {
    fun isTypeValid(value: Any): Boolean
}

fun interface Creator {
    fun create(env: ParsingEnv, json: Any): Any?
}

fun interface ErrorLogger {
    fun logError(e: Exception)
}

/** DivKit's value converters: JSON numbers to Long or Double, booleans also from 0 and 1, strings as is. */
object ValueType {
    @JvmField val integer = Converter { (it as? Number)?.toLong() }
    @JvmField val double = Converter { (it as? Number)?.toDouble() }
    @JvmField val boolean = Converter { it as? Boolean ?: when (it) { 0 -> false; 1 -> true; else -> null } }
    @JvmField val string = Converter { it as? String }
    @JvmField val INT = integer
    @JvmField val DOUBLE = double
}

/** DivKit's type helpers: the converted value must be of the field's type. */
object ErrorHandler {
    @JvmField val integerType = TypeHelper { it is Long }
    @JvmField val doubleType = TypeHelper { it is Double }
    @JvmField val booleanType = TypeHelper { it is Boolean }
    @JvmField val stringType = TypeHelper { it is String }
    @JvmField val INT = integerType
    @JvmField val DOUBLE = doubleType
    @JvmField val STRING = stringType
}
