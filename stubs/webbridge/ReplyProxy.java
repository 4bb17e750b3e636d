// Stand-in for androidx.webkit's JavaScriptReplyProxy (not served here): posts replies through the page's reply boundary.
package webbridge;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class ReplyProxy {
  public final JsReplyProxyBoundaryInterface boundary;

  public ReplyProxy(JsReplyProxyBoundaryInterface boundary) {
    this.boundary = boundary;
  }

  public void postMessage(String message) {
    boundary.postMessage(message);
  }
}
