/*
 * Attaches a loaded AppNext ad to the host's views and detaches it again. render first wraps fresh
 * AppNext NativeAdView and MediaView objects into the host media container and hands both to the
 * ad. It then registers the host's title, icon, body, call-to-action, media and root views as
 * clickable. clean undoes the wrapping: it removes the wrapper from the container, destroys the
 * ad's media view and clears the ad's native ad view.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.view.View

import com.appnext.nativeads.MediaView
import com.appnext.nativeads.NativeAd
import com.appnext.nativeads.NativeAdView
import com.monetization.ads.mediation.nativeads.MediatedNativeAdViewProvider

internal class AppNextNativeAdRenderer(
    private val nativeAd: NativeAd,
    private val appNextMediaViewWrapper: AppNextMediaViewWrapper = AppNextMediaViewWrapper(),
) {

    fun render(viewProvider: MediatedNativeAdViewProvider) {
        val nativeAdView = viewProvider.nativeAdView
        wrapAppNextMediaViewWithContainerMediaView(
            viewProvider = viewProvider,
            nativeAdView = nativeAdView
        )
        nativeAd.registerClickableViews(
            listOf(
                viewProvider.titleView,
                viewProvider.iconView,
                viewProvider.bodyView,
                viewProvider.callToActionView,
                viewProvider.mediaView,
                nativeAdView,
            )
        )
    }

    fun clean(viewProvider: MediatedNativeAdViewProvider) {
        viewProvider.mediaView?.let { mediaView ->
            appNextMediaViewWrapper.unwrapAppNextView(containerMediaView = mediaView)
        }
        nativeAd.mediaView?.destroy()
        nativeAd.nativeAdView = null
    }

    private fun wrapAppNextMediaViewWithContainerMediaView(viewProvider: MediatedNativeAdViewProvider, nativeAdView: View) {
        // Without a host media container, no AppNext views are created, and the ad's media and
        // native ad views stay as they were.
        viewProvider.mediaView?.let { containerMediaView ->
            val appNextNativeAdView = NativeAdView(nativeAdView.context).apply {
                isClickable = true
            }
            val appNextMediaView = MediaView(nativeAdView.context).apply {
                setMute(true)
                autoPLay = true
                isClickEnabled = true
            }
            appNextMediaViewWrapper.wrapAppNextView(appNextNativeAdView, appNextMediaView, containerMediaView)
            nativeAd.mediaView = appNextMediaView
            nativeAd.nativeAdView = appNextNativeAdView
        }
    }
}
