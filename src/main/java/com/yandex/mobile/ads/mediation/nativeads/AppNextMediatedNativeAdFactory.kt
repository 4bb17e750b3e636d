/*
 * Builds a new AppNextMediatedNativeAd on each call, passing the loaded ad, its renderer and its
 * prebuilt assets straight to the constructor.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.appnext.nativeads.NativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets

internal class AppNextMediatedNativeAdFactory {

    fun create(
        nativeAd: NativeAd,
        appNextNativeAdRenderer: AppNextNativeAdRenderer,
        mediatedNativeAdAssets: MediatedNativeAdAssets,
    ): AppNextMediatedNativeAd =
        AppNextMediatedNativeAd(
            nativeAd = nativeAd,
            appNextNativeAdRenderer = appNextNativeAdRenderer,
            mediatedNativeAdAssets = mediatedNativeAdAssets
        )
}
