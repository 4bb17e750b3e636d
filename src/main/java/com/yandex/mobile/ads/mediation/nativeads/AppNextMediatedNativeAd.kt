/*
 * Adapts a loaded AppNext native ad to the mediation interface. Binding and unbinding go to the
 * renderer, destruction goes to the AppNext ad, and the assets returned are the ones built at load
 * time.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.appnext.nativeads.NativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdViewProvider

internal class AppNextMediatedNativeAd(
    private val nativeAd: NativeAd,
    private val appNextNativeAdRenderer: AppNextNativeAdRenderer,
    private val mediatedNativeAdAssets: MediatedNativeAdAssets,
) : MediatedNativeAd {

    override fun bindNativeAd(viewProvider: MediatedNativeAdViewProvider) {
        appNextNativeAdRenderer.render(viewProvider = viewProvider)
    }

    override fun destroy() {
        nativeAd.destroy()
    }

    /**
     * Undoes only the view setup done by render. The AppNext ad object itself is released only by
     * destroy.
     */
    override fun unbindNativeAd(viewProvider: MediatedNativeAdViewProvider) {
        appNextNativeAdRenderer.clean(viewProvider = viewProvider)
    }

    override fun getMediatedNativeAdAssets(): MediatedNativeAdAssets =
        mediatedNativeAdAssets
}
