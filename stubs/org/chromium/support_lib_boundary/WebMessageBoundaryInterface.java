// Stand-in for androidx.webkit's boundary interface (webkit not served here): a web message with its data, payload and ports.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebMessageBoundaryInterface {
  String getData();

  InvocationHandler getMessagePayload();

  InvocationHandler[] getPorts();
}
