// Stand-in for DivKit's text div model (not served here): its font family and weight expressions.
package app.div.parsing;

import app.div.expression.ExpressionValue;

public class TextModel {
    public final ExpressionValue fontFamily;
    public final ExpressionValue fontWeight;

    public TextModel(ExpressionValue fontFamily, ExpressionValue fontWeight) {
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
    }
}
