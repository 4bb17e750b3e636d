// Stand-in for androidx.webkit's JsReplyProxyImpl (webkit not served here): wraps the boundary reply proxy.
package app.callable

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

class JsReplyProxyWrapper {
    var proxy: JsReplyProxyBoundaryInterface? = null
}
