// Stand-in for androidx.webkit's WebViewProviderFactory (not served here): providers, statics and features of the WebView provider.
package webbridge;

import android.webkit.WebView;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewFactory {
  WebViewProviderBoundaryInterface createWebView(WebView view);

  StaticsBoundaryInterface getStatics();

  String[] getProviderFeatures();
}
