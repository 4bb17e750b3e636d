/*
 * Receives AppNext native ad callbacks and forwards them to the mediation listener. On load, it
 * builds a renderer and the asset bundle for the ad, wraps them in an AppNextMediatedNativeAd and
 * reports it as an app-install ad. On error, the AppNext error message is converted before a load
 * failure is reported. Impressions are passed on, and each click is reported both as a click and
 * as leaving the application.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.appnext.core.AppnextAdCreativeType
import com.appnext.core.AppnextError
import com.appnext.nativeads.NativeAd
import com.appnext.nativeads.NativeAdListener
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.base.AppNextAdapterErrorConverter

internal class AppNextNativeListener(
    private val mediatedNativeAdapterListener: MediatedNativeAdapterListener,
    private val appNextAdapterErrorConverter: AppNextAdapterErrorConverter,
    private val appNextAdAssetsCreator: AppNextAdAssetsCreator,
    private val nativeAdRendererFactory: AppNextNativeAdRendererFactory = AppNextNativeAdRendererFactory(),
    private val mediatedNativeAdFactory: AppNextMediatedNativeAdFactory = AppNextMediatedNativeAdFactory(),
) : NativeAdListener() {

    override fun adImpression(nativeAd: NativeAd?) {
        mediatedNativeAdapterListener.onAdImpression()
    }

    override fun onAdClicked(nativeAd: NativeAd?) {
        mediatedNativeAdapterListener.onAdClicked()
        mediatedNativeAdapterListener.onAdLeftApplication()
    }

    override fun onAdLoaded(nativeAd: NativeAd, creativeType: AppnextAdCreativeType?) {
        val nativeAdRenderer = nativeAdRendererFactory.create(nativeAd)
        // Assets are built once here, and later calls to getMediatedNativeAdAssets return this
        // same object.
        val mediatedNativeAdAssets = appNextAdAssetsCreator.createMediatedNativeAdAssets(nativeAd)

        val mediatedNativeAd = mediatedNativeAdFactory.create(
            nativeAd = nativeAd,
            appNextNativeAdRenderer = nativeAdRenderer,
            mediatedNativeAdAssets = mediatedNativeAdAssets
        )
        mediatedNativeAdapterListener.onAppInstallAdLoaded(mediatedNativeAd)
    }

    override fun onError(nativeAd: NativeAd?, error: AppnextError?) {
        // A null error yields a null message, so the converter decides which error is reported in
        // that case.
        val sdkError = appNextAdapterErrorConverter.convertFromAppNextError(error?.errorMessage)
        mediatedNativeAdapterListener.onAdFailedToLoad(sdkError)
    }
}
