// Stand-in for an SDK's condition holder (not served here): a condition that evaluates an input.
package conditions

import inputs.ConditionInput

class ConditionHolder(val condition: Condition) {
    fun interface Condition {
        fun evaluate(input: ConditionInput): Any
    }
}
