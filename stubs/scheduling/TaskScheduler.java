// Stand-in for RxJava's Scheduler (not served here): makes workers and runs tasks directly.
package scheduling;

import disposables.DisposableResource;
import java.util.concurrent.TimeUnit;

public abstract class TaskScheduler {
    public abstract TaskWorker createWorker();

    public abstract DisposableResource scheduleDirect(Runnable runnable, TimeUnit unit);
}
