/*
 * Constructs a new AppNext NativeAd for the given context and placement id.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context

import com.appnext.nativeads.NativeAd

internal class AppNextNativeFactory {

    fun create(context: Context, placementId: String): NativeAd =
        NativeAd(context, placementId)
}
