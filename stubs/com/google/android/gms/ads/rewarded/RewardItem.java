// Stand-in for Google Mobile Ads (not served here): the reward of a rewarded ad (no member is read).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
