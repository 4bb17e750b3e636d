// Stand-in for the Yandex Mobile Ads SDK's native ad view provider (not served): the app's ad view and its asset views.
package com.monetization.ads.mediation.nativeads

import android.view.View
import android.widget.FrameLayout

class MediatedNativeAdViewProvider(
    val nativeAdView: View,
    val titleView: View? = null,
    val iconView: View? = null,
    val bodyView: View? = null,
    val callToActionView: View? = null,
    val mediaView: FrameLayout? = null,
)
