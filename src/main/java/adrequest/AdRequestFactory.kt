package adrequest

import adformat.AdFormat
import app.ads.AdCallbacks
import app.ads.AdConfig
import app.ads.extras.MutedAdRequestBuilder
import app.ads.extras.UnmutedAdRequestBuilder
import com.google.android.gms.ads.AdRequest

/** Builds the AdMob request of a format with its mediation extras. */
object AdRequestFactory {
    /** A rewarded ad is watched with its sound, so its request leaves the networks unmuted; a banner's mutes them. */
    fun create(format: AdFormat, network: AdCallbacks?, options: AdConfig?): AdRequest = when (format) {
        AdFormat.Rewarded -> UnmutedAdRequestBuilder(network, options).build()
        AdFormat.Banner -> MutedAdRequestBuilder(network, options).build()
    }
}
