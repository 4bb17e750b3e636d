/*
 * Builds an ad request with an empty extras bundle for VungleAdapter and AppLovin extras with
 * audio unmuted; unlike the other builders here, it registers nothing for AdColony or the Vungle
 * interstitial adapter.
 */
package app.ads.extras;

import android.os.Bundle;

import com.applovin.mediation.AppLovinExtras;
import com.applovin.mediation.ApplovinAdapter;
import com.google.android.gms.ads.AdRequest;
import com.vungle.mediation.VungleAdapter;
import app.ads.AdCallbacks;
import app.ads.AdConfig;

public final class VungleAppLovinRequestBuilder extends AdRequest.Builder {
    public VungleAppLovinRequestBuilder(AdCallbacks adCallbacks, AdConfig adConfig) {
        this.addNetworkExtrasBundle(VungleAdapter.class, new Bundle());
        this.addNetworkExtrasBundle(ApplovinAdapter.class, new AppLovinExtras.Builder().setMuteAudio(false).build());
    }
}
