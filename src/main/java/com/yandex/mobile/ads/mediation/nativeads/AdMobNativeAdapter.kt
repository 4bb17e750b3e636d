/*
 * Connects the shared Google native-ad flow in GoogleNativeAdapter to the AdMob network. It
 * mirrors the AdManager adapter except for the network value and the configurator type. Eight
 * collaborators go to the base class unchanged, and only the AdMob request configurator stays
 * here. Loading turns the parsed mediation data into an AdMob request and hands it to whatever
 * loader the base class returns.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.yandex.mobile.ads.mediation.base.AdMobRequestParametersConfigurator
import com.yandex.mobile.ads.mediation.base.GoogleAdapterErrorConverter
import com.yandex.mobile.ads.mediation.base.GoogleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.GoogleMediationDataParser
import com.yandex.mobile.ads.mediation.base.GoogleMediationDataParserFactory
import com.yandex.mobile.ads.mediation.base.GoogleMediationNetwork
import kotlin.jvm.JvmOverloads

/**
 * Allows Yandex Mobile Ads SDK to communicate with the Google Mobile Ads SDK
 * (AdMob mediation network).
 */
class AdMobNativeAdapter @JvmOverloads constructor(
    infoProvider: GoogleAdapterInfoProvider = GoogleAdapterInfoProvider(),
    errorConverter: GoogleAdapterErrorConverter = GoogleAdapterErrorConverter(),
    dataParserFactory: GoogleMediationDataParserFactory = GoogleMediationDataParserFactory(),
    mediatedAdAssetsCreator: GoogleMediatedAdAssetsCreator = GoogleMediatedAdAssetsCreator(),
    adListenerFactory: GoogleAdListenerFactory = GoogleAdListenerFactory(),
    adLoadedListenerFactory: GoogleAdLoadedListenerFactory = GoogleAdLoadedListenerFactory(),
    nativeAdOptionsFactory: GoogleNativeAdOptionsFactory = GoogleNativeAdOptionsFactory(),
    nativeAdLoaderFactory: GoogleNativeAdLoaderFactory = GoogleNativeAdLoaderFactory(),
    private val paramsConfigurator: AdMobRequestParametersConfigurator = AdMobRequestParametersConfigurator()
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
     * This overrides GoogleNativeAdapter's member, so any base-class code that reads the network
     * gets ADMOB for this subclass.
     */
    override val googleMediationNetwork: GoogleMediationNetwork = GoogleMediationNetwork.ADMOB

    override fun loadAd(mediationDataParser: GoogleMediationDataParser) {
        val admobAdRequest = paramsConfigurator.configureRequestParameters(mediationDataParser)
        // Passing a null loader to loadAd would be skipped, so a missing loader means the built
        // request is discarded with no callback from here.
        getNativeAdLoader()?.loadAd(admobAdRequest)
    }
}
