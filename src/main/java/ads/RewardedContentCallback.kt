/*
 * Reacts to the full-screen events of the ad that RewardedAdManager.showAd displays, clearing the
 * manager's rewardedAd so a later loadAd can fetch another.
 */
package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import logging.AppLog
import net.elrilin.live.wallpaper.ui.previews.preview.PreviewFragment

class RewardedContentCallback(val owner: RewardedAdManager) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        owner.rewardedAd = null
        // Whenever owner.callback is set, it must be a PreviewFragment, or the cast throws; its
        // showRewardedAd runs after every dismissal.
        if (owner.callback != null) {
            (owner.callback as PreviewFragment).showRewardedAd()
        }
        AppLog.logger.setTag("rewarded-admob")
        AppLog.logger.log("onAdDismissedFullScreenContent")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AppLog.logger.setTag("rewarded-admob")
        AppLog.logger.log("onAdFailedToShowFullScreenContent error code: %s", adError.code)
        // Also cleared after a failed show, so the next loadAd starts over instead of holding on
        // to this ad.
        owner.rewardedAd = null
    }

    override fun onAdShowedFullScreenContent() {}
}
