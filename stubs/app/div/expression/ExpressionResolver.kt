// Stand-in for DivKit's expression resolver under a third renamed name (not served here): the same types as expressions.*.
package app.div.expression

typealias ExpressionResolver = expressions.ExpressionResolver

typealias ExpressionValue = expressions.Expression
