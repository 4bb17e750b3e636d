// Stand-in for an Amazon APS ad-view helper, obfuscated (ad SDK, not served): evaluates script in its web view, answering the callback with null.
package com.amazon.aps.ads.util.adview;

import android.webkit.ValueCallback;

public class g_2 {
    public static void a(g_2 view, String script, ValueCallback<?> callback) {
        if (callback != null) ((ValueCallback<Object>) callback).onReceiveValue(null);
    }
}
