// Stand-in for the Yandex Mobile Ads SDK's native ad assets and their image and media parts (not served): values set through builders.
package com.monetization.ads.mediation.nativeads

import android.graphics.drawable.Drawable

class MediatedNativeAdAssets private constructor(b: Builder) {
    val body = b.body
    val callToAction = b.callToAction
    val domain = b.domain
    val icon = b.icon
    val image = b.image
    val media = b.media
    val rating = b.rating
    val reviewCount = b.reviewCount
    val title = b.title
    val warning = b.warning
    val sponsored = b.sponsored

    class Builder {
        internal var body: String? = null
        internal var callToAction: String? = null
        internal var domain: String? = null
        internal var icon: MediatedNativeAdImage? = null
        internal var image: MediatedNativeAdImage? = null
        internal var media: MediatedNativeAdMedia? = null
        internal var rating: String? = null
        internal var reviewCount: String? = null
        internal var title: String? = null
        internal var warning: String? = null
        internal var sponsored: String? = null

        fun setBody(value: String?) = apply { body = value }
        fun setCallToAction(value: String?) = apply { callToAction = value }
        fun setDomain(value: String?) = apply { domain = value }
        fun setIcon(value: MediatedNativeAdImage?) = apply { icon = value }
        fun setImage(value: MediatedNativeAdImage?) = apply { image = value }
        fun setMedia(value: MediatedNativeAdMedia?) = apply { media = value }
        fun setRating(value: String?) = apply { rating = value }
        fun setReviewCount(value: String?) = apply { reviewCount = value }
        fun setTitle(value: String?) = apply { title = value }
        fun setWarning(value: String?) = apply { warning = value }
        fun setSponsored(value: String?) = apply { sponsored = value }
        fun build() = MediatedNativeAdAssets(this)
    }
}

class MediatedNativeAdImage private constructor(val url: String, val drawable: Drawable?) {
    class Builder(private val url: String) {
        private var drawable: Drawable? = null
        fun setDrawable(value: Drawable?) = apply { drawable = value }
        fun build() = MediatedNativeAdImage(url, drawable)
    }
}

class MediatedNativeAdMedia private constructor(val aspectRatio: Float) {
    class Builder(private val aspectRatio: Float) {
        fun build() = MediatedNativeAdMedia(aspectRatio)
    }
}
