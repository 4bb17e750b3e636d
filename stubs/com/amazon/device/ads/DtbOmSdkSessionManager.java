// Stand-in for Amazon's DtbOmSdkSessionManager (ad SDK, not served): registers an ad view with a measurement session.
package com.amazon.device.ads;

import android.view.View;
import omsdk.OmSessionData;

public class DtbOmSdkSessionManager {
    public View adView;
    public OmSessionData session;

    public static void c(DtbOmSdkSessionManager manager, View view, OmSessionData data) {
        if (manager == null) return;
        manager.adView = view;
        manager.session = data;
    }
}
