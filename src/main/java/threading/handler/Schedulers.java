/*
 * Resolves the main-thread scheduler once, at class initialization, through a kind-0
 * SchedulerProvider.
 */
package threading.handler;

import errors.ThrowableWrapper;

import scheduling.TaskScheduler;

public abstract class Schedulers {
    public static final TaskScheduler scheduler;

    static {
        SchedulerProvider provider = new SchedulerProvider(0);
        TaskScheduler result;
        try {
            result = (TaskScheduler) provider.call();
            // A null result becomes an exception. Any throwable is passed to ThrowableWrapper.wrap
            // and the result is thrown, so a failure surfaces when the class is first initialized.
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw ThrowableWrapper.wrap(e);
        }
        scheduler = result;
    }
}
