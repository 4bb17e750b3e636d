/*
 * Scheduler backed by one Handler. Its workers share that handler, and direct tasks are wrapped in
 * HandlerRunnable, so the returned handle can withdraw the post.
 */
package threading.handler;

import android.os.Handler;

import disposables.DisposableResource;

import java.util.concurrent.TimeUnit;

import scheduling.TaskScheduler;
import scheduling.TaskWorker;

public final class HandlerScheduler extends TaskScheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final TaskWorker createWorker() {
        // Each call makes a new worker on the same handler, and disposing a worker removes only
        // messages tagged with that worker.
        return new HandlerWorker(this.handler);
    }

    @Override
    public final DisposableResource scheduleDirect(Runnable runnable, TimeUnit unit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        } else if (unit == null) {
            throw new NullPointerException("unit == null");
        } else {
            HandlerRunnable task = new HandlerRunnable(this.handler, runnable);
            // The delay is unit.toMillis(0), which is 0 ms for every unit, so the task is simply
            // posted to the handler's queue.
            this.handler.postDelayed(task, unit.toMillis(0L));
            return task;
        }
    }
}
