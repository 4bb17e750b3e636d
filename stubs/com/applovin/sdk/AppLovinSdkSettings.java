// Stand-in for the AppLovin SDK (not served here): the SDK's settings (none is set by the app).
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}
