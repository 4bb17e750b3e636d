// Stand-in for the Yandex Mobile Ads SDK (not served here): the reward of a rewarded ad (no member is read).
package com.yandex.mobile.ads.rewarded;

public interface Reward {
}
