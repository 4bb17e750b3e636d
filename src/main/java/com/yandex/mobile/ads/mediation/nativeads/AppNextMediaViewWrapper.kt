/*
 * Places an AppNext NativeAdView holding the AppNext MediaView inside the host's media container,
 * and later removes it. The fixed id set while wrapping is how unwrapping finds the view again.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.appnext.nativeads.MediaView
import com.appnext.nativeads.NativeAdView

internal class AppNextMediaViewWrapper {
    companion object {
        private const val APPNEXT_NATIVE_AD_VIEW_CONTAINER_ID = 2310
    }

    fun wrapAppNextView(
        nativeAdView: NativeAdView,
        appNextMediaView: MediaView,
        containerMediaView: FrameLayout,
    ) {
        // If this id were missing, findViewById in unwrapAppNextView would not find the wrapper
        // and would leave it in the container.
        nativeAdView.id = APPNEXT_NATIVE_AD_VIEW_CONTAINER_ID
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        nativeAdView.addView(appNextMediaView)
        containerMediaView.addView(nativeAdView, layoutParams)
        containerMediaView.visibility = View.VISIBLE
    }

    fun unwrapAppNextView(containerMediaView: FrameLayout) {
        // Removes the first view found with the id. If the container was never wrapped, nothing
        // happens.
        containerMediaView.findViewById<View>(APPNEXT_NATIVE_AD_VIEW_CONTAINER_ID)?.let { nativeAdView ->
            containerMediaView.removeView(nativeAdView)
        }
    }

}
