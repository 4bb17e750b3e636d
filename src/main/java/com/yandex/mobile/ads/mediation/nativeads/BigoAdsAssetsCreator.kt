/*
 * Copies the text fields of a loaded Bigo native ad into mediated assets, with the advertiser used
 * as the sponsored text. No images, media, rating or review count are set.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets

import sg.bigo.ads.api.NativeAd

internal class BigoAdsAssetsCreator {

    fun createMediatedNativeAdAssets(nativeAd: NativeAd): MediatedNativeAdAssets =
        MediatedNativeAdAssets.Builder()
            .setBody(nativeAd.description)
            .setTitle(nativeAd.title)
            .setCallToAction(nativeAd.callToAction)
            .setWarning(nativeAd.warning)
            .setSponsored(nativeAd.advertiser)
            .build()
}
