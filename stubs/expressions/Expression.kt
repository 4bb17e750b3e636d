// Stand-in for DivKit's expressions (not served here): a constant or a variable looked up in an ExpressionResolver.
package expressions

open class Expression(private val constant: Any?, private val variable: String? = null) {
    fun evaluate(resolver: ExpressionResolver): Any? = if (variable != null) resolver.values[variable] else constant
}

class ExpressionList(val items: List<Expression>) {
    fun evaluateAll(resolver: ExpressionResolver): List<Any?> = items.map { it.evaluate(resolver) }
}

class VariableExpressionIndex(
    val expressionsByVariable: Map<String, Set<String>>,
    val cachedResults: MutableMap<String, Any?>,
    val expressionObservers: Map<String, observers.ObserverList>
)
