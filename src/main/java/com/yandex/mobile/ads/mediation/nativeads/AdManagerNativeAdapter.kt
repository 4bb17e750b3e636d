/*
 * Connects the shared Google native-ad flow in GoogleNativeAdapter to the AdManager network. Eight
 * of the constructor's collaborators go straight to the base class. Only the AdManager request
 * configurator is kept here. The subclass adds just two things: the network identity, and the step
 * that turns parsed mediation data into a request for the loader the base class returns.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.yandex.mobile.ads.mediation.base.AdManagerRequestParametersConfigurator
import com.yandex.mobile.ads.mediation.base.GoogleAdapterErrorConverter
import com.yandex.mobile.ads.mediation.base.GoogleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.GoogleMediationDataParser
import com.yandex.mobile.ads.mediation.base.GoogleMediationDataParserFactory
import com.yandex.mobile.ads.mediation.base.GoogleMediationNetwork
import kotlin.jvm.JvmOverloads

/**
 * Allows Yandex Mobile Ads SDK to communicate with the Google Mobile Ads SDK
 * (AdManager mediation network).
 */
class AdManagerNativeAdapter @JvmOverloads constructor(
    infoProvider: GoogleAdapterInfoProvider = GoogleAdapterInfoProvider(),
    errorConverter: GoogleAdapterErrorConverter = GoogleAdapterErrorConverter(),
    dataParserFactory: GoogleMediationDataParserFactory = GoogleMediationDataParserFactory(),
    mediatedAdAssetsCreator: GoogleMediatedAdAssetsCreator = GoogleMediatedAdAssetsCreator(),
    adListenerFactory: GoogleAdListenerFactory = GoogleAdListenerFactory(),
    adLoadedListenerFactory: GoogleAdLoadedListenerFactory = GoogleAdLoadedListenerFactory(),
    nativeAdOptionsFactory: GoogleNativeAdOptionsFactory = GoogleNativeAdOptionsFactory(),
    nativeAdLoaderFactory: GoogleNativeAdLoaderFactory = GoogleNativeAdLoaderFactory(),
    private val paramsConfigurator: AdManagerRequestParametersConfigurator = AdManagerRequestParametersConfigurator()
) : GoogleNativeAdapter(
    infoProvider,
    errorConverter,
    dataParserFactory,
    mediatedAdAssetsCreator,
    adListenerFactory,
    adLoadedListenerFactory,
    nativeAdOptionsFactory,
    nativeAdLoaderFactory
) {

    /**
     * This overrides a member declared in GoogleNativeAdapter, so base-class code that reads it
     * gets ADMANAGER for this adapter.
     */
    override val googleMediationNetwork: GoogleMediationNetwork =
        GoogleMediationNetwork.ADMANAGER

    override fun loadAd(mediationDataParser: GoogleMediationDataParser) {
        val adManagerAdRequest = paramsConfigurator.configureRequestParameters(mediationDataParser)
        // The request is always built first. If getNativeAdLoader() returns null, the request is
        // dropped, and this method returns without loading or reporting anything.
        getNativeAdLoader()?.loadAd(adManagerAdRequest)
    }
}
