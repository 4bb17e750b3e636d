package ads

import android.content.Context
import loader.CompositeLoader
import publisher.PublisherSettings

/**
 * The app's ad settings: the networks' ids, the publisher settings, the rewarded-ad loader and
 * the premium flag that turns ads off (kept in the "net.elrilin.ads" preferences as "sp_rma").
 */
class AdHelper {
    var networks: Any? = null
    var storedFlag = false
    var publisherConfig: PublisherSettings? = null
    var adLoader: CompositeLoader? = null

    val loader: CompositeLoader get() = checkNotNull(adLoader)

    fun setPremiumUser(context: Context, premium: Boolean) {
        storedFlag = premium
        context.getSharedPreferences("net.elrilin.ads", 0).edit().putBoolean("sp_rma", premium).apply()
    }
}

/** The ad helper under the name the service factory builds it with. */
typealias AdsManager = AdHelper
