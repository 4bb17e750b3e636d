// Stand-in for DivKit's ExpressionResolver (not served here): what expressions are evaluated against; a literal needs nothing of it, a variable is looked up in values.
package expressions

interface ExpressionResolver {
    val values: Map<String, Any?> get() = emptyMap()
}
