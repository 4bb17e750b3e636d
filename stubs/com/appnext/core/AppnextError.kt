// Stand-in for the AppNext SDK's error and creative type (not served): an error message; the kind of creative loaded.
package com.appnext.core

open class AppnextError(val errorMessage: String?)

enum class AppnextAdCreativeType { STATIC_ONLY, VIDEO_ONLY, ALL }
