// Stand-in for DivKit's ExpressionResolver (not served here): resolves variables of expressions from its variable map.
package expression;

import java.util.HashMap;
import java.util.Map;

public class ExpressionResolver {
  public final Map<String, Object> variables = new HashMap<>();

  public Object get(String name) {
    if (!variables.containsKey(name)) {
      throw new IllegalArgumentException("Undefined variable: " + name);
    }
    return variables.get(name);
  }
}
