// Stand-in for the Yandex Mobile Ads SDK's mediated request error (not served): a code and a description.
package com.monetization.ads.common

data class MediatedAdRequestError(val code: Int, val description: String)
