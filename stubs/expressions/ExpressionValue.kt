// Stand-in for DivKit's Expression (not served): a constant value read from a template field.
package expressions

data class ExpressionValue(val value: Any)
