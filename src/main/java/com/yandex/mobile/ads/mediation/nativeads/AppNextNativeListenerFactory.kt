/*
 * Creates an AppNextNativeListener from the mediation listener, error converter and asset creator.
 * The renderer and mediated-ad factories are left at their defaults, so each listener gets its own
 * new factory instances.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.base.AppNextAdapterErrorConverter

internal class AppNextNativeListenerFactory {

    fun create(
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        appNextAdapterErrorConverter: AppNextAdapterErrorConverter,
        appNextAdAssetsCreator: AppNextAdAssetsCreator,
    ): AppNextNativeListener =
        AppNextNativeListener(
            mediatedNativeAdapterListener= mediatedNativeAdapterListener,
            appNextAdapterErrorConverter = appNextAdapterErrorConverter,
            appNextAdAssetsCreator = appNextAdAssetsCreator
        )
}
