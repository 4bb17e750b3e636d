// Stand-in for DivKit's Expression under a third renamed name (not served here): an expressions.Expression.
package app.div.expression;

public class ExpressionValue extends expressions.Expression {
    public ExpressionValue(Object constant, String variable) {
        super(constant, variable);
    }
}
