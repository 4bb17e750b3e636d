// Stand-in for AppLovin's postback service, obfuscated (ad SDK, not served): no network here, so a postback is reported failed (-1).
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

public class b_2 {
    public static void e(b_2 service, d_2 request, AppLovinPostbackListener listener) {
        if (listener != null && request != null) listener.onPostbackFailure(request.url, -1);
    }
}
