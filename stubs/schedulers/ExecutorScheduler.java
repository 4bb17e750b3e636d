// Stand-in for RxJava's executor-backed schedulers (not served here): runs tasks on a java.util.concurrent executor.
package schedulers;

import disposables.DisposableResource;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import scheduling.TaskScheduler;
import scheduling.TaskWorker;

/**
 * Submits each task at once and ignores the unit. Unlike RxJava's workers, this one does not run
 * its tasks one after another.
 */
public final class ExecutorScheduler extends TaskScheduler {
    private final ExecutorService executor;

    public ExecutorScheduler(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public TaskWorker createWorker() {
        return new TaskWorker() {
            @Override
            public DisposableResource schedule(Runnable runnable, TimeUnit unit) {
                return scheduleDirect(runnable, unit);
            }
        };
    }

    @Override
    public DisposableResource scheduleDirect(Runnable runnable, TimeUnit unit) {
        Future<?> future = executor.submit(runnable);
        return () -> future.cancel(false);
    }
}
