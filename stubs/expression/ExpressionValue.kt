// Stand-in for DivKit's Expression under a second renamed package (not served): the same type as expressions.ExpressionValue.
package expression

typealias ExpressionValue = expressions.ExpressionValue
