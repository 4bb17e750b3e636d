/*
 * Wraps a runnable posted to a Handler, so the post can be cancelled through dispose, which
 * removes this exact wrapper from the handler's queue. Throwables from the wrapped task are passed
 * to g_2.g0 instead of propagating out of run.
 */
package threading.handler;

import android.os.Handler;

import com.facebook.appevents.g_2;

import disposables.DisposableResource;

public final class HandlerRunnable implements Runnable, DisposableResource {
    public final Handler handler;
    public final Runnable runnable;

    public HandlerRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        try {
            this.runnable.run();
        } catch (Throwable ex) {
            g_2.g0(ex);
        }
    }
}
