// Stand-in for RxJava's single thread scheduler holder (not served here): an ExecutorScheduler over Executors.newSingleThreadExecutor().
package schedulers;

import java.util.concurrent.Executors;
import scheduling.TaskScheduler;

public final class SchedulerForKindTwo {
    public static final TaskScheduler instance = new ExecutorScheduler(Executors.newSingleThreadExecutor());
}
