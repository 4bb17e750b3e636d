// Stand-in for Google Mobile Ads' CustomEventListener (not served here): a custom event's ad lifecycle.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.AdError;

public interface CustomEventListener {
  void onAdClicked();

  void onAdClosed();

  void onAdFailedToLoad(int code);

  void onAdFailedToLoad(AdError error);

  void onAdLeftApplication();

  void onAdOpened();
}
