/*
 * Loads and shows a Yandex rewarded ad, keeping the loaded ad in rewardedAd as state shared with
 * RewardedAdListener. loadAd starts a request only when no ad is held and the activity is alive.
 * The listener then stores the ad on load and clears it on a load failure, a failed show or a
 * dismissal. showAd only logs until a load has succeeded. The class is also a lifecycle observer,
 * but only onDestroy acts.
 */
package ads2

import app.ads.AdCallbacks
import app.ads.AdConfig
import app.ads.BaseAdController
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import logging.AppLog

class RewardedAdController(config: AdConfig?, callback: AdCallbacks?) :
    BaseAdController(config, callback), DefaultLifecycleObserver {

    var rewardedAd: RewardedAd? = null

    override fun loadAd(isTest: Boolean) {
        val ref = activity
        // The loader and show call both need a live activity, so a missing or finishing activity
        // ends the call here.
        if (ref == null || ref.get() == null || ref.get()!!.isFinishing) return

        if (isTest) {
            adUnitId = "demo-rewarded-yandex"
        }

        // A held ad blocks a new request, so calling loadAd twice before showing keeps the first
        // ad.
        if (rewardedAd == null && ref.get() != null && !ref.get()!!.isFinishing) {
            AppLog.logger.setTag("rewarded-yandex")
            AppLog.logger.log("[ads] load RewardedAd")
            with(RewardedAdLoader(ref.get()!!)) {
                setAdLoadListener(RewardedAdListener(this@RewardedAdController))
                loadAd(AdRequestConfiguration.Builder(adUnitId).build())
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        if (rewardedAd != null) {
            val ref = activity
            if (ref != null && ref.get() != null && !ref.get()!!.isFinishing) {
                rewardedAd = null
            }
        }
    }

    override fun showAd() {
        if (rewardedAd == null) {
            AppLog.logger.log("The rewarded ad wasn't ready yet.")
        } else {
            // Registering the same listener class for display events lets dismissal and reward
            // reach this controller.
            rewardedAd!!.setAdEventListener(RewardedAdListener(this))
            val ref = activity
            if (ref != null && ref.get() != null && !ref.get()!!.isFinishing) {
                rewardedAd!!.show(ref.get()!!)
            }
        }
    }
}
