package config.setup;

import androidx.lifecycle.u0_2;

import app.remoteconfig.RemoteConfigAttributes;

import kotlin.Pair;

import maps.MapFactory;

public final class ConfigInitializer {
    public final RemoteConfigAttributes config;

    public ConfigInitializer(RemoteConfigAttributes config) {
        super();
        this.config = config;
        u0_2 adNetwork = new u0_2();
        u0_2 adBannerSize = new u0_2();
        u0_2 adShowInterstitial = new u0_2();
        u0_2 trialPeriodHours = new u0_2();
        u0_2 purchaseScreen = new u0_2();
        u0_2 trialPeriodTimes = new u0_2();
        // Each remote-config key gets its own new u0_2 holder. This map replaces any earlier
        // attributesLiveData before updateAttributes runs.
        config.attributesLiveData = MapFactory.mapOf(new Pair[] {new Pair("ad_Network", adNetwork), new Pair("ad_banner_size", adBannerSize), new Pair("ad_show_interstitial", adShowInterstitial), new Pair("trial_period_hours", trialPeriodHours), new Pair("purchase_screen", purchaseScreen), new Pair("trial_period_times", trialPeriodTimes)});
        config.updateAttributes();
    }
}
