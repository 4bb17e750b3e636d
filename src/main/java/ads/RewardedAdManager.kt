/*
 * Loads and shows one AdMob rewarded ad at a time for the activity held in activityRef. loadAd
 * requests an ad only while none is held, and RewardedLoadCallback then stores the result in
 * rewardedAd or leaves it null on failure. showAd attaches a RewardedContentCallback before
 * showing. That callback clears rewardedAd on dismissal or on a failed show, so the next loadAd
 * fetches a fresh ad. Of the lifecycle overrides, only onDestroy does anything.
 */
package ads

import app.ads.AdCallbacks
import app.ads.AdConfig
import app.ads.BaseAdController
import adformat.AdFormat
import adrequest.AdRequestFactory
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.my.target.eb_2
import logging.AppLog

class RewardedAdManager(options: AdConfig, network: AdCallbacks) : BaseAdController(options, network), DefaultLifecycleObserver {
    /**
     * Written by both callbacks as well as here; null means nothing is loaded or the last ad has
     * been used.
     */
    var rewardedAd: RewardedAd? = null

    override fun onCreate(lifecycleOwner: LifecycleOwner) {}

    override fun onResume(lifecycleOwner: LifecycleOwner) {}

    override fun loadAd(isTest: Boolean) {
        val activity = activityRef?.get()
        if ((activity != null) && !activity.isFinishing) {
            if (isTest) {
                // test ad unit
                adUnitId = "ca-app-pub-3940256099942544/5224354917"
            }
            try {
                // setAppVolume takes a value from 0 to 1, so a volume of 50 becomes 0.5; a failure
                // is only printed and loading carries on.
                MobileAds.setAppVolume(volume / 100.0f)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // While an ad is held, calling loadAd again requests nothing, so the held ad must be
            // cleared before another can load.
            if (rewardedAd == null && activityRef?.get() != null) {
                if (!activityRef?.get()!!.isFinishing) {
                    val adRequest = AdRequestFactory.create(AdFormat.Rewarded, adNetwork, adOptions)
                    AppLog.logger.setTag("rewarded-admob")
                    AppLog.logger.log("[ads] load RewardedAd")
                    RewardedAd.load(
                        activityRef?.get()!!, adUnitId, adRequest,
                        RewardedLoadCallback(this)
                    )
                }
            }
        }
    }

    override fun onPause(lifecycleOwner: LifecycleOwner) {}

    override fun showAd() {
        // Returns without starting a load, so a caller that finds nothing shown has to call loadAd
        // itself.
        if (rewardedAd == null) {
            AppLog.logger.log("The rewarded ad wasn't ready yet.")
            return
        }
        // Set before show so that dismissal or a failed show resets rewardedAd; without it the
        // used ad would stay held and block every later loadAd.
        rewardedAd!!.fullScreenContentCallback =
            RewardedContentCallback(this)
        val activity = activityRef?.get()
        if ((activity != null) && !activity.isFinishing) {
            rewardedAd!!.show(activityRef?.get() as Activity, eb_2(this, 20))
        }
    }

    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        if (rewardedAd != null) {
            val activity = activityRef?.get()
            if ((activity != null) && !activity.isFinishing) {
                rewardedAd = null
            }
        }
    }

    override fun onStart(lifecycleOwner: LifecycleOwner) {}
    override fun onStop(lifecycleOwner: LifecycleOwner) {}
}
