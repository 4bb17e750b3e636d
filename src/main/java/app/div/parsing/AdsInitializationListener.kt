package app.div.parsing

import android.util.Log
import com.yandex.mobile.ads.common.InitializationListener

/**
 * The listeners AdManager hands to the Yandex MobileAds.initialize calls: kind 24 for the first
 * start, kind 25 for the start with the app volume set. Both log that the SDK is ready.
 */
class AdsInitializationListener(val kind: Int) : InitializationListener {
    override fun onInitializationCompleted() {
        Log.d("AdManager", "Yandex Mobile Ads initialized ($kind)")
    }
}
