// Stand-in for DivKit's ExpressionResolver (not served here): what expressions are evaluated against; a literal needs nothing of it.
package expressions

interface ExpressionResolver
