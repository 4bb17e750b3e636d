/*
 * Builds an ad request with the same three network extras as the muted builder, except that
 * AppLovin audio stays on and both AdColony popup flags are forced off.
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

public final class UnmutedAdRequestBuilder extends AdRequest.Builder {
    public UnmutedAdRequestBuilder(AdCallbacks adCallbacks, AdConfig adConfig) {
        this.addNetworkExtrasBundle(VungleInterstitialAdapter.class, new Bundle());
        this.addNetworkExtrasBundle(ApplovinAdapter.class, new AppLovinExtras.Builder().setMuteAudio(false).build());
        // Clears the static flags before copying them, so both AdColony values here are false, and
        // any builder that reads l_2 afterwards also sees false until other code sets them again.
        l_2.initialized = false;
        l_2.enabled = false;
        Bundle adColonyBundle = new Bundle();
        adColonyBundle.putBoolean("show_pre_popup", l_2.initialized);
        adColonyBundle.putBoolean("show_post_popup", l_2.enabled);
        this.addNetworkExtrasBundle(AdColonyAdapter.class, adColonyBundle);
    }
}
