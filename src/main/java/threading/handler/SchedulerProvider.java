/*
 * Supplies a scheduler singleton chosen by kind, both directly and as a Callable. Kind 0 gives the
 * main-thread scheduler, kinds 2, 3 and 4 give their own schedulers, and any other value, 1 and
 * negatives included, gives the default one.
 */
package threading.handler;

import java.util.concurrent.Callable;

import schedulers.DefaultKindScheduler;
import schedulers.SchedulerForKindFour;
import schedulers.SchedulerForKindThree;
import schedulers.SchedulerForKindTwo;
import scheduling.TaskScheduler;

public final class SchedulerProvider implements Callable {
    public final int kind;

    /**
     * kind is fixed at construction, so each provider always yields the same scheduler.
     */
    public SchedulerProvider ( int kind ) {
        super ();
        this.kind = kind;
    }

    public final TaskScheduler getScheduler() {
        switch (this.kind) {
            case 0:
                return MainThreadScheduler.instance;
            case 2:
                return SchedulerForKindTwo.instance;
            case 3:
                return SchedulerForKindThree.instance;
            case 4:
                return SchedulerForKindFour.instance;
            default:
                return DefaultKindScheduler.instance;
        }
    }

    @Override
    public final Object call() {
        // Every branch delegates to getScheduler, so call returns the same instance as
        // getScheduler for any kind.
        switch (this.kind) {
            case 0:
                return this.getScheduler();
            case 2:
                return this.getScheduler();
            case 3:
                return this.getScheduler();
            case 4:
                return this.getScheduler();
            default:
                return this.getScheduler();
        }
    }
}
