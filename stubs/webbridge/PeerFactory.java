// Stand-in for an obfuscated androidx.webkit callable (not served here): kind 0 makes the reply proxy peer of a reply boundary.
package webbridge;

import java.util.concurrent.Callable;
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class PeerFactory implements Callable<Object> {
  public final IsomorphicObjectBoundaryInterface boundary;
  public final int kind;

  public PeerFactory(IsomorphicObjectBoundaryInterface boundary, int kind) {
    this.boundary = boundary;
    this.kind = kind;
  }

  public Object call() {
    return new ReplyProxy((JsReplyProxyBoundaryInterface) boundary);
  }
}
