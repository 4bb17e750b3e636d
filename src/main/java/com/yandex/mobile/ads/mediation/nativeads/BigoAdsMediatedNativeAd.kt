/*
 * Adapts a loaded Bigo native ad to the mediation interface. Binding passes the host views and the
 * stored listener to the renderer, and unbinding asks the renderer to clean those views.
 * Destruction goes to the Bigo ad, and the assets returned are the ones built at load time.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdViewProvider

import sg.bigo.ads.api.NativeAd

internal class BigoAdsMediatedNativeAd(
    private val nativeAd: NativeAd,
    private val bigoAdsNativeRenderer: BigoAdsNativeRenderer,
    private val mediatedNativeAdAssets: MediatedNativeAdAssets,
    private val bigoListener: BigoAdsNativeListener,
) : MediatedNativeAd {

    override fun bindNativeAd(viewProvider: MediatedNativeAdViewProvider) {
        bigoAdsNativeRenderer.render(viewProvider = viewProvider, bigoListener = bigoListener)
    }

    override fun destroy() {
        nativeAd.destroy()
    }

    override fun unbindNativeAd(viewProvider: MediatedNativeAdViewProvider) {
        bigoAdsNativeRenderer.clean(viewProvider = viewProvider)
    }

    override fun getMediatedNativeAdAssets(): MediatedNativeAdAssets =
        mediatedNativeAdAssets
}
