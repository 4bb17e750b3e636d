// Stand-in for the Vungle interstitial adapter of Google Mobile Ads mediation (not served here): the class its extras are registered under.
package com.vungle.mediation;

public class VungleInterstitialAdapter {
}
