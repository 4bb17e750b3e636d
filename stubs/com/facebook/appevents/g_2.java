// Stand-in for shrunk kotlinx.coroutines/serialization top-level functions (not served so): ensureActive, launch, undelivered-element call, descriptor builder.
package com.facebook.appevents;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class g_2 {
    private g_2() {
    }

    /** ensureActive: throws the job's cancellation if the context's job is no longer active. */
    public static void G(CoroutineContext context) {
        JobKt.ensureActive(context);
    }

    /** launch with defaults: a null context or start means the default. */
    public static Job Z(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start, block);
    }

    /** Calls an undelivered-element handler; a throw comes back wrapped, added to an earlier one. */
    public static Throwable w(Function1 handler, Object element, Throwable earlier) {
        try {
            handler.invoke(element);
        } catch (Throwable t) {
            if (earlier != null && earlier.getCause() != t) {
                earlier.addSuppressed(t);
                return earlier;
            }
            return new RuntimeException("Exception in undelivered element handler for " + element, t);
        }
        return earlier;
    }
}
