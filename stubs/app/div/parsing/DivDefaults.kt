// Stand-in for DivKit's per-field defaults, validators and type helpers (not served): the validators are the app's ValueValidator kinds.
package app.div.parsing

import expressions.ExpressionValue
import org.json.JSONObject
import parsing.ErrorHandler

object DefaultValues {
    @JvmField val FACTORY_12_TYPE_HELPER = ErrorHandler.doubleType
    @JvmField val FACTORY_13_TYPE_HELPER = ErrorHandler.integerType
    @JvmField val FACTORY_14_VALIDATOR = ValueValidator(12)
    @JvmField val FACTORY_14_DEFAULT = ExpressionValue(1.0)
    @JvmField val FACTORY_17_VALIDATOR = ValueValidator(17)
    @JvmField val FACTORY_18_VALIDATOR = ValueValidator(18)
    @JvmField val FACTORY_19_DEFAULT = ExpressionValue("none")
    @JvmField val FACTORY_19_TYPE_HELPER = ErrorHandler.stringType
    @JvmField val FACTORY_20_VALIDATOR = ValueValidator(21)
    @JvmField val FACTORY_21_VALIDATOR = ValueValidator(22)
    @JvmField val FACTORY_21_DEFAULT = ExpressionValue(0L)
    @JvmField val FACTORY_25_DEFAULT = VisibilityTemplate(JSONObject())
    @JvmField val FACTORY_29_VALIDATOR = ValueValidator(29)
    @JvmField val FACTORY_29_DEFAULT = ExpressionValue(1L)
}

object TextParser {
    @JvmField val validator = ValueValidator(0)
    /**
     * The default unit is the plain string "dp" here, while DivKit's unit defaults hold the dp
     * constant of its size-unit enum.
     */
    @JvmField val defaultValue = ExpressionValue("dp")
    @JvmField val holder = ErrorHandler.stringType
}

object FieldDefaults {
    @JvmField val bottomDefault = ExpressionValue(0L)
    @JvmField val bottomValidator = ValueValidator(9)
    @JvmField val endValidator = ValueValidator(10)
    @JvmField val leftDefault = ExpressionValue(0L)
    @JvmField val leftValidator = ValueValidator(11)
    @JvmField val rightDefault = ExpressionValue(0L)
    @JvmField val rightValidator = ValueValidator(14)
    @JvmField val startValidator = ValueValidator(15)
    @JvmField val topDefault = ExpressionValue(0L)
    @JvmField val topValidator = ValueValidator(16)
    /**
     * This is also the plain string "dp" here, not DivKit's enum constant for dp.
     */
    @JvmField val unitDefault = ExpressionValue("dp")
    @JvmField val resultHolder = ErrorHandler.stringType
}

object GroupDefaults {
    @JvmField val itemsValidator = ValueValidator(0)
    @JvmField val flagDefault = ExpressionValue(false)
}

object IntegerDefaults {
    @JvmField val valueDefault = ExpressionValue(0L)
    @JvmField val valueValidator = ValueValidator(23)
}

object NumberValidators {
    @JvmField val fractionDefault = ExpressionValue(1.0)
    @JvmField val fractionValidator = ValueValidator(20)
    @JvmField val minDefault = ExpressionValue(0L)
    @JvmField val minValidator = ValueValidator(24)
    @JvmField val modeDefault = ExpressionValue(0L)
    @JvmField val modeHolder = ErrorHandler.integerType
    @JvmField val maxDefault = ExpressionValue(Int.MAX_VALUE.toLong())
    @JvmField val maxValidator = ValueValidator(3)
}

object RequiredIntegerRules {
    @JvmField val validator = ValueValidator(4)
}

object ValueValidators {
    @JvmField val textValidator = ValueValidator(1)
    @JvmField val labelDefault = ExpressionValue("")
    @JvmField val labelValidator = ValueValidator(2)
}
