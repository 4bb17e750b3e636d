/*
 * Worker that posts tasks to a Handler as messages tagged with the worker itself, so dispose can
 * drop all of this worker's pending tasks in one call and leave other posts on the handler alone.
 * After dispose, schedule posts nothing and returns the empty resource.
 */
package threading.handler;

import android.os.Handler;
import android.os.Message;

import disposables.DisposableResource;

import internal.EmptyResource;

import java.util.concurrent.TimeUnit;

import scheduling.TaskWorker;

public final class HandlerWorker extends TaskWorker {
    public final Handler handler;
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final DisposableResource schedule(Runnable runnable, TimeUnit unit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        } else if (unit == null) {
            throw new NullPointerException("unit == null");
        } else if (this.disposed) {
            return EmptyResource.INSTANCE;
        } else {
            HandlerRunnable task = new HandlerRunnable(this.handler, runnable);
            Message message = Message.obtain(this.handler, task);
            // Tagging the message with this worker is what lets removeCallbacksAndMessages(this)
            // in dispose find it.
            message.obj = this;
            this.handler.sendMessageDelayed(message, unit.toMillis(0L));
            // Checking again after sending covers a dispose on another thread between the first
            // check and the send. In that case the task just posted is withdrawn.
            if (this.disposed) {
                this.handler.removeCallbacks(task);
                return EmptyResource.INSTANCE;
            } else {
                return task;
            }
        }
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }
}
