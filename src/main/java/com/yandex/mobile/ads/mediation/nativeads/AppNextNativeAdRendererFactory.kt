/*
 * Creates a renderer for one AppNext ad on each call. A new AppNextMediaViewWrapper is used unless
 * one is supplied.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.appnext.nativeads.NativeAd

internal class AppNextNativeAdRendererFactory {

    fun create(
        nativeAd: NativeAd,
        appNextMediaViewWrapper: AppNextMediaViewWrapper = AppNextMediaViewWrapper(),
    ): AppNextNativeAdRenderer =
        AppNextNativeAdRenderer(
            nativeAd = nativeAd,
            appNextMediaViewWrapper = appNextMediaViewWrapper
        )
}
