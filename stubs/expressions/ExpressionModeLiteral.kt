// Stand-in for DivKit's constant expression (not served here): a literal value (or list) that evaluates to itself.
package expressions

class ExpressionModeLiteral(val value: Any?) {
    fun evaluate(resolver: ExpressionResolver): Any? = value
}
