/*
 * Builds six fresh LiveData holders, one per remote-config key, and installs them as the config's
 * attribute map. It then calls updateAttributes. The constructor assigns the map before that call,
 * so creating a ConfigInitializer both wires the holders and runs the first update.
 */
package config.setup;

import androidx.lifecycle.MutableLiveData;

import app.remoteconfig.RemoteConfigAttributes;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class ConfigInitializer {
    public final RemoteConfigAttributes config;

    public ConfigInitializer(RemoteConfigAttributes config) {
        super();
        this.config = config;
        // Each holder starts with no value set and is typed as Object, so a holder can take a
        // value of any type.
        MutableLiveData<Object> adNetwork = new MutableLiveData<>();
        MutableLiveData<Object> adBannerSize = new MutableLiveData<>();
        MutableLiveData<Object> adShowInterstitial = new MutableLiveData<>();
        MutableLiveData<Object> trialPeriodHours = new MutableLiveData<>();
        MutableLiveData<Object> purchaseScreen = new MutableLiveData<>();
        MutableLiveData<Object> trialPeriodTimes = new MutableLiveData<>();
        // Each remote-config key gets its own new holder. This map replaces any earlier
        // attributesLiveDataMap before updateAttributes runs.
        config.attributesLiveDataMap = MapsKt.mapOf(new Pair[] {new Pair("ad_Network", adNetwork), new Pair("ad_banner_size", adBannerSize), new Pair("ad_show_interstitial", adShowInterstitial), new Pair("trial_period_hours", trialPeriodHours), new Pair("purchase_screen", purchaseScreen), new Pair("trial_period_times", trialPeriodTimes)});
        // Runs inside the constructor, so the update happens as soon as the object exists.
        config.updateAttributes();
    }
}
