// Stand-in for androidx.webkit's WebViewCompat.WebMessageListener (not served here): the app's receiver of posted web messages.
package messaging;

import android.net.Uri;
import android.webkit.WebView;
import webbridge.ReplyProxy;

public interface MessageListener {
  void onPostMessage(WebView view, PostedMessage message, Uri sourceOrigin, boolean isMainFrame,
      ReplyProxy replyProxy);
}
