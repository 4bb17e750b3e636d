/*
 * Reads the ad providers known to the Google consent SDK for an activity and passes their ids,
 * converted to Int, to Amazon's AdRegistration vendor list. The companion function needs no helper
 * instance.
 */
package app.consent

import android.app.Activity
import com.amazon.device.ads.AdRegistration
import net.elrilin.live.wallpaper.ui.MainActivity

abstract class ConsentHelper(activity: MainActivity) : ActivityHelper(activity) {

    companion object {
        /**
         * Passes the ids of the consent SDK's ad providers to Amazon's vendor list.
         */
        fun applyVendorList(context: Activity) {
            val consentInformation: com.google.ads.consent.ConsentInformation =
                com.google.ads.consent.ConsentInformation.getInstance(context)
            val adProviders = consentInformation.adProviders
            val vendorList: MutableList<Int> = ArrayList()
            val iterator = adProviders.iterator()
            while (iterator.hasNext()) {
                val adProvider = iterator.next()
                // Ids keep the providers' iteration order, and an empty provider list yields an
                // empty vendor list.
                vendorList.add(adProvider.id.toInt())
            }
            AdRegistration.setVendorList(vendorList)
        }
    }
}
