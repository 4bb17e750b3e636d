package com.amazon.aps.ads.util.adview

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class NotifyViewabilityReference(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, ) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * Receiver must be a ViewabilityTracker and both arguments Boolean, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        (this.receiver as ViewabilityTracker).notifyViewabilityAndSetIsVisible(p1 as Boolean, p2 as Boolean)
    }
}
