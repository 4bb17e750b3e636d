// Stand-in for DivKit's BindingContext (not served here): the view and resolver a binding runs with.
package state

class BindingContext(val resolver: expressions.ExpressionResolver)
