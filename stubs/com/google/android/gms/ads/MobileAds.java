// Stand-in for Google Mobile Ads (not served here): initialisation completes at once with no adapters; the app volume is kept.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private static float appVolume = 1f;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(Collections::emptyMap);
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }
}
