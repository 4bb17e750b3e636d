// Stand-in for Google Mobile Ads' MediationAdLoadCallback (not served here): told of a mediated ad's load failure.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<A, C> {
  void onFailure(AdError error);
}
