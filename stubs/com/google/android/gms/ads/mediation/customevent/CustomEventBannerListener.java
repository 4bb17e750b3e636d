// Stand-in for Google Mobile Ads' CustomEventBannerListener (not served here): told when a custom banner has loaded.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventBannerListener extends CustomEventListener {
  void onAdLoaded(android.view.View view);
}
