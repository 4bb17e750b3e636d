/*
 * Receives the result of the RewardedAd.load call made in RewardedAdManager.loadAd and stores it
 * in the manager, where showAd picks it up.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import logging.AppLog

class RewardedLoadCallback(val owner: RewardedAdManager) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AppLog.logger.log(loadAdError.message)
        // Cleared on failure so the next loadAd may try again; the null check on callback only
        // decides whether the extra log lines are written.
        owner.rewardedAd = null
        if (owner.callback != null) {
            AppLog.logger.setTag("Rewarded")
            AppLog.logger.log("onRewardedVideoAdFailed")
        }
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        owner.rewardedAd = rewardedAd
        if (owner.callback != null) {
            AppLog.logger.setTag("Rewarded")
            AppLog.logger.log("onRewardedVideoAdSuccess")
        }
    }
}
