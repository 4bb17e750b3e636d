/*
 * Builds an ad request preloaded with per-network extras: an empty bundle for the Vungle
 * interstitial adapter, AppLovin extras with audio muted, and AdColony popup flags copied from the
 * static fields of l_2.
 */
package app.ads.extras;

import android.os.Bundle;

import com.applovin.mediation.AppLovinExtras;
import com.applovin.mediation.ApplovinAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.internal.l_2;
import com.jirbo.adcolony.AdColonyAdapter;
import com.vungle.mediation.VungleInterstitialAdapter;
import app.ads.AdCallbacks;
import app.ads.AdConfig;

public final class MutedAdRequestBuilder extends AdRequest.Builder {
    public MutedAdRequestBuilder(AdCallbacks adCallbacks, AdConfig adConfig) {
        this.addNetworkExtrasBundle(VungleInterstitialAdapter.class, new Bundle());
        this.addNetworkExtrasBundle(ApplovinAdapter.class, new AppLovinExtras.Builder().setMuteAudio(true).build());
        Bundle adColonyBundle = new Bundle();
        // The flags are read when the constructor runs, so later changes to l_2 do not alter this
        // request's bundle.
        adColonyBundle.putBoolean("show_pre_popup", l_2.initialized);
        adColonyBundle.putBoolean("show_post_popup", l_2.enabled);
        this.addNetworkExtrasBundle(AdColonyAdapter.class, adColonyBundle);
    }
}
