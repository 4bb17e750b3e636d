// Stand-in for androidx.webkit's boundary interface (webkit not served here): one WebView's provider.
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {
}
