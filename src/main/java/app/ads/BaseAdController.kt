package app.ads

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * A rewarded-ad controller of one network: the activity it shows in, its ad unit (the network's
 * rewarded id), the app volume in percent and the callback that hears about the reward.
 */
abstract class BaseAdController(config: AdConfig?, network: AdCallbacks?) {
    var activity: WeakReference<Activity>? = config?.activity
    val activityRef get() = activity
    var adUnitId = network?.rewardedId ?: ""
    var volume = 100
    val adNetwork = network
    val adOptions = config
    var callback: Any? = null

    abstract fun loadAd(isTest: Boolean)

    abstract fun showAd()
}
