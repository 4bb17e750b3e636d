// Stand-in for the AppNext SDK's ad container, media view and listener (not served): plain views and callbacks that do nothing by default.
package com.appnext.nativeads

import android.content.Context
import android.widget.FrameLayout
import com.appnext.core.AppnextAdCreativeType
import com.appnext.core.AppnextError

open class NativeAdView(context: Context) : FrameLayout(context)

open class MediaView(context: Context) : FrameLayout(context) {
    var muted = false
    var autoPLay = false
    var isClickEnabled = false
    var destroyed = false

    fun setMute(value: Boolean) {
        muted = value
    }

    fun destroy() {
        destroyed = true
    }
}

open class NativeAdListener {
    open fun adImpression(nativeAd: NativeAd?) {}
    open fun onAdClicked(nativeAd: NativeAd?) {}
    open fun onAdLoaded(nativeAd: NativeAd, creativeType: AppnextAdCreativeType?) {}
    open fun onError(nativeAd: NativeAd?, error: AppnextError?) {}
}
