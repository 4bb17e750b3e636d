/*
 * Checks that the main-thread schedulers post tasks to the main looper, where they run only when
 * the looper is idled, and that disposing drops them. Because nothing runs before
 * shadowOf(...).idle(), the counts can be checked both before and after the looper runs.
 */
package threading.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import disposables.DisposableResource;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import scheduling.TaskWorker;

@RunWith(RobolectricTestRunner.class)
public class HandlerSchedulerTest {
    @Test
    public void mainSchedulerPostsToTheMainLooperAndDisposeCancels() {
        AtomicInteger runs = new AtomicInteger();
        // The cast fails if Schedulers.scheduler holds a type other than HandlerScheduler.
        HandlerScheduler scheduler = (HandlerScheduler) Schedulers.scheduler;
        scheduler.scheduleDirect(runs::incrementAndGet, TimeUnit.SECONDS);
        // Of the two posts, only the one not disposed runs, so the count is 1 after idle.
        DisposableResource cancelled = scheduler.scheduleDirect(runs::incrementAndGet, TimeUnit.SECONDS);
        cancelled.dispose();
        assertEquals(0, runs.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());
    }

    @Test
    public void disposedWorkerDropsPendingAndNewTasks() {
        AtomicInteger runs = new AtomicInteger();
        TaskWorker worker = MainThreadScheduler.instance.createWorker();
        worker.schedule(runs::incrementAndGet, TimeUnit.MILLISECONDS);
        worker.schedule(runs::incrementAndGet, TimeUnit.MILLISECONDS);
        // Disposing the worker cancels both pending tasks, and the task scheduled after disposal
        // never runs either, so the count stays 0.
        worker.dispose();
        worker.schedule(runs::incrementAndGet, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, runs.get());
    }
}
