// Stand-in for RxJava's Scheduler.Worker (not served here): runs tasks in order until disposed.
package scheduling;

import disposables.DisposableResource;
import java.util.concurrent.TimeUnit;

public abstract class TaskWorker implements DisposableResource {
    public abstract DisposableResource schedule(Runnable runnable, TimeUnit unit);

    @Override
    public void dispose() {
    }
}
