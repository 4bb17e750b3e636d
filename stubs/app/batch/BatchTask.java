// Stand-in for an SDK's AsyncTask-style queued task (not served here): runs its work on the queue's executor; the work itself asks its owner for the next task.
package app.batch;

import java.util.concurrent.ThreadPoolExecutor;

public class BatchTask {
    public Object owner;
    private final Runnable work;

    public BatchTask(Runnable work) {
        this.work = work;
    }

    public void executeOnExecutor(ThreadPoolExecutor executor) {
        executor.execute(work);
    }
}
