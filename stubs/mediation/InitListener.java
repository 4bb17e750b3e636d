// Stand-in for the AdColony mediation adapter's init listener (not served here): told when AdColony started or an ad failed.
package mediation;

import com.google.android.gms.ads.AdError;

public interface InitListener {
  void onInitializeSuccess();

  void onAdLoadFailed(AdError error);
}
