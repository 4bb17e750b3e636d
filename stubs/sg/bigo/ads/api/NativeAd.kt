// Stand-in for the Bigo Ads SDK's native ad and media view (not served; loads nothing): the loaded ad's texts; a plain media view.
package sg.bigo.ads.api

import android.content.Context
import android.widget.FrameLayout

open class NativeAd {
    var title: String? = null
    var description: String? = null
    var callToAction: String? = null
    var warning: String? = null
    var advertiser: String? = null
    var destroyed = false

    fun destroy() {
        destroyed = true
    }
}

open class MediaView(context: Context) : FrameLayout(context)
