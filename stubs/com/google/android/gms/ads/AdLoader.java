// Stand-in for Google Mobile Ads' native AdLoader (not served here; loads nothing): keeps the ad unit and the requests it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import java.util.ArrayList;
import java.util.List;

public class AdLoader {
    public final String adUnitId;
    public final List<AdRequest> requests = new ArrayList<>();

    public AdLoader(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        requests.add(request);
    }

    public void loadAd(AdManagerAdRequest request) {
        requests.add(request);
    }
}
