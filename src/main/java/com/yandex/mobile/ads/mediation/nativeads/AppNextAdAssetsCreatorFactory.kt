/*
 * Builds a new AppNextAdAssetsCreator for the given context on every call.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context

internal class AppNextAdAssetsCreatorFactory {

    fun create(context: Context): AppNextAdAssetsCreator =
        AppNextAdAssetsCreator(context)
}
