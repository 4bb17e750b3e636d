// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil (not served here): casts an invocation handler to a boundary interface through a proxy.
package bridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class ViewListFactory {
  public static Object cast(Class<?> type, InvocationHandler handler) {
    if (handler == null) {
      return null;
    }
    return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
  }
}
