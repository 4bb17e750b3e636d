// Stand-in for the Yandex Google adapter's native base (not served): parses the mediation data, makes the AdLoader for the ad unit, then lets the network's adapter send its request.
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.base.GoogleAdapterErrorConverter
import com.yandex.mobile.ads.mediation.base.GoogleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.GoogleMediationDataParser
import com.yandex.mobile.ads.mediation.base.GoogleMediationDataParserFactory
import com.yandex.mobile.ads.mediation.base.GoogleMediationNetwork

class GoogleMediatedAdAssetsCreator
class GoogleAdListenerFactory
class GoogleAdLoadedListenerFactory
class GoogleNativeAdOptionsFactory

class GoogleNativeAdLoaderFactory {
    fun create(context: Context, adUnitId: String) = AdLoader(context, adUnitId)
}

abstract class GoogleNativeAdapter(
    private val infoProvider: GoogleAdapterInfoProvider,
    private val errorConverter: GoogleAdapterErrorConverter,
    private val dataParserFactory: GoogleMediationDataParserFactory,
    private val mediatedAdAssetsCreator: GoogleMediatedAdAssetsCreator,
    private val adListenerFactory: GoogleAdListenerFactory,
    private val adLoadedListenerFactory: GoogleAdLoadedListenerFactory,
    private val nativeAdOptionsFactory: GoogleNativeAdOptionsFactory,
    private val nativeAdLoaderFactory: GoogleNativeAdLoaderFactory,
) {
    private var nativeAdLoader: AdLoader? = null

    abstract val googleMediationNetwork: GoogleMediationNetwork

    abstract fun loadAd(mediationDataParser: GoogleMediationDataParser)

    fun getNativeAdLoader() = nativeAdLoader

    fun loadAd(context: Context, listener: MediatedNativeAdapterListener, localExtras: Map<String, Any?>, serverExtras: Map<String, String>) {
        val parser = dataParserFactory.create(localExtras, serverExtras)
        val adUnitId = parser.parseAdUnitId()
            ?: return listener.onAdFailedToLoad(errorConverter.convertToRequestError("Invalid ad request parameters"))
        nativeAdLoader = nativeAdLoaderFactory.create(context, adUnitId)
        loadAd(parser)
    }
}
