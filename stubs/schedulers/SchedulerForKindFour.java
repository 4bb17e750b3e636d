// Stand-in for RxJava's io scheduler holder (not served here): an ExecutorScheduler over Executors.newCachedThreadPool().
package schedulers;

import java.util.concurrent.Executors;
import scheduling.TaskScheduler;

public final class SchedulerForKindFour {
    public static final TaskScheduler instance = new ExecutorScheduler(Executors.newCachedThreadPool());
}
