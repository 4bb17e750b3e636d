// Stand-in for Google Mobile Ads' CustomEventInterstitialListener (not served here): told when a custom interstitial has loaded.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener extends CustomEventListener {
  void onAdLoaded();
}
