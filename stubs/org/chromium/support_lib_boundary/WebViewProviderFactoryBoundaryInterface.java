// Stand-in for androidx.webkit's boundary interface (webkit not served here): the WebView provider's factory of providers and statics.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;
import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
  InvocationHandler createWebView(WebView webview);

  InvocationHandler getStatics();

  String[] getSupportedFeatures();
}
