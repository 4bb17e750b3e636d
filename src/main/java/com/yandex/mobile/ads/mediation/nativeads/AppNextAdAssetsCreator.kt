/*
 * Builds the mediated asset bundle for a loaded AppNext native ad. Text fields are copied
 * directly, and the icon and wide image URLs become image assets backed by an ImageView drawable.
 * A media asset is added only when a wide image or video URL exists. Rating and review count are
 * kept only when they pass the store-data check.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import android.widget.ImageView

import com.appnext.nativeads.NativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage
import com.monetization.ads.mediation.nativeads.MediatedNativeAdMedia

internal class AppNextAdAssetsCreator(context: Context) {

    /**
     * Holds the application context rather than the context passed in, and uses it both to create
     * the ImageViews and for the image download call.
     */
    private val appContext = context.applicationContext

    fun createMediatedNativeAdAssets(nativeAd: NativeAd): MediatedNativeAdAssets =
        MediatedNativeAdAssets.Builder()
            .setBody(nativeAd.adDescription)
            .setCallToAction(nativeAd.ctaText)
            .setDomain(nativeAd.categories)
            .setIcon(getMediatedImage(nativeAd, nativeAd.iconURL))
            .setImage(getMediatedImage(nativeAd, nativeAd.wideImageURL))
            .setMedia(getMediatedMedia(nativeAd))
            .setRating(getStoreData(nativeAd.storeRating))
            .setReviewCount(getStoreData(nativeAd.storeDownloads))
            .setTitle(nativeAd.adTitle)
            .build()

    /**
     * Returns null for a null or empty URL. Otherwise the URL becomes the image's identifier, and
     * the drawable is whatever the temporary ImageView holds when the builder runs.
     */
    private fun getMediatedImage(
        nativeAd: NativeAd,
        mediaUrl: String?,
    ): MediatedNativeAdImage? = if (mediaUrl.isNullOrEmpty()) null else {
        val imageView = ImageView(appContext)
        nativeAd.downloadAndDisplayImage(appContext, imageView, mediaUrl)

        MediatedNativeAdImage.Builder(mediaUrl)
            .setDrawable(imageView.drawable)
            .build()
    }

    private fun getMediatedMedia(nativeAd: NativeAd): MediatedNativeAdMedia? {
        // A wide image or a video URL gives the same 16:9 ratio, about 1.78. With neither, the
        // result is null and no media asset is set.
        val aspectRatio = when {
            !nativeAd.wideImageURL.isNullOrEmpty() -> DEFAULT_ASPECT_RATIO
            !nativeAd.videoUrl.isNullOrEmpty() -> DEFAULT_ASPECT_RATIO
            else -> null
        }
        return aspectRatio?.let {
            MediatedNativeAdMedia.Builder(
                it
            ).build()
        }
    }

    // Keeps the value only when the number before "+" is a positive integer.
    private fun getStoreData(data: String?) = data?.takeIf { value ->
        value
            .takeIf { it.isNotEmpty() }
            ?.split("+")
            ?.takeIf { it.firstOrNull()?.toIntOrNull()?.let { it > 0 } == true } != null
    }

    companion object {
        private const val DEFAULT_ASPECT_RATIO = 16f / 9f
    }
}
