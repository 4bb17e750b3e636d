// Stand-in for the Yandex AppNext adapter's error converter (not served): an AppNext error message as a mediation error.
package com.yandex.mobile.ads.mediation.base

import com.monetization.ads.common.MediatedAdRequestError

class AppNextAdapterErrorConverter {
    fun convertFromAppNextError(message: String?) = MediatedAdRequestError(if (message == "No Ads") NO_FILL else INTERNAL, message ?: "Unknown reason")

    companion object {
        const val INTERNAL = 1
        const val NO_FILL = 3
    }
}
