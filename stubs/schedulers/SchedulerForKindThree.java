// Stand-in for RxJava's computation scheduler holder (not served here): an ExecutorScheduler over Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()).
package schedulers;

import java.util.concurrent.Executors;
import scheduling.TaskScheduler;

public final class SchedulerForKindThree {
    public static final TaskScheduler instance = new ExecutorScheduler(Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()));
}
