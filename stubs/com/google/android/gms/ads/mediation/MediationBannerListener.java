// Stand-in for Google Mobile Ads' MediationBannerListener (not served here): told when a mediated banner failed.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationBannerListener {
  void onAdFailedToLoad(Object adapter, AdError error);
}
