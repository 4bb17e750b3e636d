package app.ui

import kotlin.jvm.internal.TypeReference

/** TypeReference's asString(Boolean) is private in the stdlib; this reaches it for DispatchLambda2's kind 23. */
internal fun TypeReference.asString(convertPrimitiveToWrapper: Boolean): String =
    TypeReference::class.java.getDeclaredMethod("asString", Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, convertPrimitiveToWrapper) as String
