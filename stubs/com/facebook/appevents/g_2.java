// Stand-in for shrunk library top-level functions merged into one class (not served so): lazy, cancel a context, report an undeliverable error.
package com.facebook.appevents;

import java.util.concurrent.CancellationException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.JobKt;

public final class g_2 {
    private g_2() {
    }

    /** lazy { init } (synchronized). */
    public static Lazy<Object> b0(Function0<Object> init) {
        return LazyKt.lazy(init);
    }

    /** CoroutineContext.cancel(cause): cancels the context's job. */
    public static void y(CoroutineContext context, CancellationException cause) {
        JobKt.cancel(context, cause);
    }

    /** RxJavaPlugins.onError: an error no one can take goes to the thread's uncaught-exception handler. */
    public static void g0(Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
