// Stand-in for Google's legacy Consent SDK (not served here): the ad providers of this device, none until a consent update (which has no server here) adds them.
package com.google.ads.consent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConsentInformation {
    private static ConsentInformation instance;
    private final List<AdProvider> adProviders = new ArrayList<>();

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) instance = new ConsentInformation();
        return instance;
    }

    public List<AdProvider> getAdProviders() {
        return adProviders;
    }
}
