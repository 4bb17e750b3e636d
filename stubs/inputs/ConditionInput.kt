// Stand-in for an SDK's condition input (not served here): the input a condition is evaluated on.
package inputs

open class ConditionInput
