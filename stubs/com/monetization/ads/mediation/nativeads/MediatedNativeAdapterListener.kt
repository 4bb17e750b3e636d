// Stand-in for the Yandex Mobile Ads SDK's mediation listener (not served): what an adapter reports back to the SDK.
package com.monetization.ads.mediation.nativeads

import com.monetization.ads.common.MediatedAdRequestError

interface MediatedNativeAdapterListener {
    fun onAdImpression()
    fun onAdClicked()
    fun onAdLeftApplication()
    fun onAppInstallAdLoaded(ad: MediatedNativeAd)
    fun onAdFailedToLoad(error: MediatedAdRequestError)
}
