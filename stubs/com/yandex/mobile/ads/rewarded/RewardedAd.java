// Stand-in for the Yandex Mobile Ads SDK (not served here): show() runs the ad to its end (shown, reward earned, closed).
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

public class RewardedAd {
    private RewardedAdEventListener listener;

    RewardedAd() {
    }

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (listener == null) return;
        listener.onAdShown();
        listener.onRewarded(new Reward() {});
        listener.onAdDismissed();
    }
}
