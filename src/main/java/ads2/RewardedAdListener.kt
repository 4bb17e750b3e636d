/*
 * Handles both load and display events for a RewardedAdController, with the controller's
 * rewardedAd as shared state. A load stores the ad. A load failure, a failed show or a dismissal
 * set it back to null, so the controller's next loadAd can request again. A reward or a dismissal
 * is forwarded to the controller's callback, which is cast to PreviewFragment.
 */
package ads2

import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import logging.AppLog
import net.elrilin.live.wallpaper.ui.previews.preview.PreviewFragment

class RewardedAdListener(val controller: RewardedAdController) : RewardedAdLoadListener,
    RewardedAdEventListener {


    override fun onAdLoaded(rewardedAd: RewardedAd) {
        controller.rewardedAd = rewardedAd
        // The callback check only gates logging here; the ad is stored even when no callback is
        // set.
        if (controller.callback != null) {
            AppLog.logger.setTag("Rewarded")
            AppLog.logger.log("onRewardedVideoAdSuccess")
        }
    }


    override fun onAdFailedToLoad(error: AdRequestError) {
        AppLog.logger.log(error.description)

        controller.rewardedAd = null
        if (controller.callback != null) {
            AppLog.logger.setTag("Rewarded")
            AppLog.logger.log("onRewardedVideoAdFailed")
        }
    }


    override fun onAdFailedToShow(adError: AdError) {
        // Clearing the ad after a failed show lets the next loadAd start a fresh request.
        controller.rewardedAd = null

    }

   

    // Вызывается, когда пользователь получил награду.
    override fun onRewarded(reward: Reward) {
        AppLog.logger.log("The user earned the reward.")
        val callback = controller.callback
        if (callback != null) {
            (callback as PreviewFragment).onRewardCompleted()
        }
    }

    override fun onAdImpression(impressionData: ImpressionData?) {}
    override fun onAdClicked() {}
    override fun onAdShown() {}


    override fun onAdDismissed() {
        controller.rewardedAd = null
        val callback = controller.callback
        // rewardedAd is already null when the fragment is notified, so a loadAd started from there
        // is not blocked by the dismissed ad.
        if (callback != null) {
            (callback as PreviewFragment).showRewardedAd()
        }
        AppLog.logger.setTag("rewarded-yandex")
        AppLog.logger.log("onAdDismissedFullScreenContent")

    }
}
