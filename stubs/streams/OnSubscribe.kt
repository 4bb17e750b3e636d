// Stand-in for RxJava's FlowableOnSubscribe (not served here): starts emitting to an emitter.
package streams

import emitters.Emitter

interface OnSubscribe {
    fun subscribe(emitter: Emitter)
}
