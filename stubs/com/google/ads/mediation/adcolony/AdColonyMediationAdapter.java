// Stand-in for the AdColony GMA mediation adapter (not served here): its log tag.
package com.google.ads.mediation.adcolony;

public class AdColonyMediationAdapter {
  public static final String TAG = "AdColonyMediationAdapter";
}
