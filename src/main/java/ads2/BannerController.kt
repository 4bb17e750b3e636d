package ads2

import android.view.View

/** Holds the banner view while it has an ad; BannerAdListener drops it when the load fails. */
class BannerController {
    var bannerView: View? = null
}
