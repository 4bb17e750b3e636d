// Stand-in for the Yandex Google adapter's base classes (not served): the network, the mediation data parser, the request configurators and the error converter.
package com.yandex.mobile.ads.mediation.base

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.monetization.ads.common.MediatedAdRequestError

enum class GoogleMediationNetwork { ADMOB, ADMANAGER }

class GoogleMediationDataParser(val localExtras: Map<String, Any?>, val serverExtras: Map<String, String>) {
    fun parseAdUnitId(): String? = serverExtras["ad_unit_id"]?.takeIf { it.isNotEmpty() }
}

class GoogleMediationDataParserFactory {
    fun create(localExtras: Map<String, Any?>, serverExtras: Map<String, String>) = GoogleMediationDataParser(localExtras, serverExtras)
}

class GoogleAdapterInfoProvider

class GoogleAdapterErrorConverter {
    fun convertToRequestError(message: String) = MediatedAdRequestError(1, message)
}

class AdMobRequestParametersConfigurator {
    fun configureRequestParameters(parser: GoogleMediationDataParser): AdRequest = AdRequest.Builder().build()
}

class AdManagerRequestParametersConfigurator {
    fun configureRequestParameters(parser: GoogleMediationDataParser): AdManagerAdRequest = AdManagerAdRequest.Builder().build()
}
