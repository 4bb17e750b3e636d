/*
 * Builds a new BigoAdsMediatedNativeAd on each call, passing the ad, renderer, prebuilt assets and
 * listener straight through. The listener is stored so that binding can hand it to the renderer.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets

import sg.bigo.ads.api.NativeAd

internal class BigoAdsMediatedNativeAdFactory {

    fun create(
        nativeAd: NativeAd,
        bigoAdsNativeRenderer: BigoAdsNativeRenderer,
        mediatedNativeAdAssets: MediatedNativeAdAssets,
        bigoAdsNativeListener: BigoAdsNativeListener,
    ): BigoAdsMediatedNativeAd =
        BigoAdsMediatedNativeAd(
            nativeAd = nativeAd,
            bigoAdsNativeRenderer = bigoAdsNativeRenderer,
            mediatedNativeAdAssets = mediatedNativeAdAssets,
            bigoListener = bigoAdsNativeListener,
        )
}
