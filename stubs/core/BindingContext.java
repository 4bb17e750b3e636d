// Stand-in for DivKit's BindingContext (not served here): the expression resolver and the host div view that tracks image loads.
package core;

import expression.ExpressionResolver;
import java.util.ArrayList;
import java.util.List;

public class BindingContext {
  public final ExpressionResolver resolver;
  public final DivView divView = new DivView();

  public BindingContext(ExpressionResolver resolver) {
    this.resolver = resolver;
  }

  public static class DivView {
    public final List<Object> loadReferences = new ArrayList<>();

    public void addLoadReference(Object reference, android.view.View view) {
      loadReferences.add(reference);
    }
  }
}
