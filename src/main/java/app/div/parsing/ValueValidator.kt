/*
 * Checks single template values by kind, as non-empty strings, non-negative or positive longs, or
 * doubles from 0.0 to 1.0, and requires lists to be non-empty.
 */
package app.div.parsing

import parsing.ListValidator
import parsing.Validator

/**
 * Value and list checks used by the templates. [kind] selects the rule.
 */
class ValueValidator(@JvmField val kind: Int) : ListValidator, Validator {

    /**
     * Casts by kind, so a mismatched type throws ClassCastException. Unlisted kinds require a
     * positive Long, so 0L fails.
     */
    override fun validate(value: Any?): Boolean {
        return when (kind) {
            1, 2, 5, 6, 7, 8 -> (value as String).length >= 1
            9, 10, 11, 14, 15, 16, 17, 18, 21, 22, 23, 24 -> (value as Long) >= 0L
            12, 20, 27 -> {
                val number = value as Double
                number >= 0.0 && number <= 1.0
            }
            else -> (value as Long) > 0L
        }
    }

    override fun isValid(list: List<*>): Boolean {
        return list.size >= 1
    }
}
