// Stand-in for DivKit's DivImage (not served here): an image block's expressions (url, alpha, preview, placeholder colour, preload) and its fade-in animation.
package app.div.parsing;

import expression.ExpressionResolver;

public class ImageDiv {
  public FadeAnimation appearanceAnimation;
  public Expression alpha = new Expression(1.0);
  public Expression imageUrl;
  public Expression preloadRequired = new Expression(false);
  public Expression preview;
  public Expression placeholderColor = new Expression(0x14000000);

  /** A constant, or a variable that the resolver looks up. */
  public static class Expression {
    public final Object constant;
    public final String variable;

    public Expression(Object constant) {
      this(constant, null);
    }

    public Expression(Object constant, String variable) {
      this.constant = constant;
      this.variable = variable;
    }

    public Object evaluate(ExpressionResolver resolver) {
      return variable == null ? constant : resolver.get(variable);
    }
  }

  public static class FadeAnimation {
    public Expression duration = new Expression(200L);
    public Expression interpolator = new Expression(InterpolatorType.EASE_IN_OUT);
    public Expression alpha = new Expression(0.0);
    public Expression startDelay = new Expression(0L);
  }
}
