// Stand-in for the AppNext SDK's native ad (not served; loads nothing from the network): the loaded ad's texts and URLs, its views and the clickable views.
package com.appnext.nativeads

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView

open class NativeAd(val context: Context, val placementId: String) {
    var adTitle: String? = null
    var adDescription: String? = null
    var ctaText: String? = null
    var categories: String? = null
    var iconURL: String? = null
    var wideImageURL: String? = null
    var videoUrl: String? = null
    var storeRating: String? = null
    var storeDownloads: String? = null
    var mediaView: MediaView? = null
    var nativeAdView: NativeAdView? = null
    var clickableViews: List<View?> = emptyList()
    var destroyed = false

    /** Shows a local (file:) image at once; other URLs are not fetched here. */
    fun downloadAndDisplayImage(context: Context, imageView: ImageView, url: String) {
        if (url.startsWith("file:")) imageView.setImageBitmap(BitmapFactory.decodeFile(Uri.parse(url).path))
    }

    fun registerClickableViews(views: List<View?>) {
        clickableViews = views
    }

    fun destroy() {
        destroyed = true
    }
}
