/*
 * When invoked with a request and an optional cause, completes the channel of a CoroutineRequest
 * as failed, using the cause or, if none, a new CancellationException; other requests are ignored
 * and Unit is returned.
 */
package app.ui

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

import coroutines.DeferredJob
import coroutines.FailedState

/** Fails the pending acknowledgement of an update message when the store's scope ends. */
object DataStoreCancelHandler : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(msg: Any?, ex: Any?): Any? {
        val msg = msg as BaseRequest
        val ex = ex as Throwable?
        if (msg is CoroutineRequest) {
            (msg.channel as DeferredJob).makeCompleting(FailedState(
                false,
                ex
                    ?: CancellationException("DataStore scope was cancelled before updateData could complete")
            ))
        }
        return Unit
    }
}
