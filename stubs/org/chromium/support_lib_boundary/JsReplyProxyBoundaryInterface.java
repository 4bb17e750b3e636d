// Stand-in for androidx.webkit's boundary interface (webkit not served here): posts a reply back to the page.
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
  void postMessage(String message);
}
