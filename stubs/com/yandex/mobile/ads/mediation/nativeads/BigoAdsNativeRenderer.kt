// Stand-in for the Yandex Bigo adapter's renderer and listener (not served): puts a Bigo media view into the app's media container and reports clicks and impressions.
package com.yandex.mobile.ads.mediation.nativeads

import android.view.View
import android.view.ViewGroup
import com.monetization.ads.mediation.nativeads.MediatedNativeAdViewProvider
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener

class BigoAdsNativeListener(private val listener: MediatedNativeAdapterListener) {
    fun onAdImpression() = listener.onAdImpression()

    fun onAdClicked() {
        listener.onAdClicked()
        listener.onAdLeftApplication()
    }
}

internal class BigoAdsNativeRenderer(private val mediaViewFactory: BigoAdsMediaViewFactory = BigoAdsMediaViewFactory()) {
    private var mediaView: View? = null

    fun render(viewProvider: MediatedNativeAdViewProvider, bigoListener: BigoAdsNativeListener) {
        viewProvider.mediaView?.let { container ->
            mediaView = mediaViewFactory.create(container.context).also {
                container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        viewProvider.nativeAdView.setOnClickListener { bigoListener.onAdClicked() }
        bigoListener.onAdImpression()
    }

    fun clean(viewProvider: MediatedNativeAdViewProvider) {
        mediaView?.let { viewProvider.mediaView?.removeView(it) }
        mediaView = null
        viewProvider.nativeAdView.setOnClickListener(null)
    }
}
