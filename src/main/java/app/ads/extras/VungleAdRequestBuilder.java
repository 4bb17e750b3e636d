/*
 * Builds an ad request whose only network extras are one empty Bundle, registered under both
 * VungleAdapter and VungleInterstitialAdapter, so neither adapter gets any options.
 */
package app.ads.extras;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.vungle.mediation.VungleAdapter;
import com.vungle.mediation.VungleInterstitialAdapter;
import app.ads.AdCallbacks;
import app.ads.AdConfig;

public final class VungleAdRequestBuilder extends AdRequest.Builder {
    public VungleAdRequestBuilder(AdCallbacks adCallbacks, AdConfig adConfig) {
        Bundle bundle = new Bundle();
        this.addNetworkExtrasBundle(VungleAdapter.class, bundle);
        this.addNetworkExtrasBundle(VungleInterstitialAdapter.class, bundle);
    }
}
