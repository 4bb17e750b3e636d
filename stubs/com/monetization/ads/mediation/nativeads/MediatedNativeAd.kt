// Stand-in for the Yandex Mobile Ads SDK's mediated native ad (not served): binds to the SDK's views, hands out its assets, is destroyed.
package com.monetization.ads.mediation.nativeads

interface MediatedNativeAd {
    fun bindNativeAd(viewProvider: MediatedNativeAdViewProvider)
    fun unbindNativeAd(viewProvider: MediatedNativeAdViewProvider)
    fun destroy()
    fun getMediatedNativeAdAssets(): MediatedNativeAdAssets
}
