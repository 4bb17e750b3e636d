// Stand-in for an SDK's AsyncTask-style queued task (not served here): runs its work on the queue's executor; the work itself asks its owner for the next task.
package app.serial;

/** The same queued task as app.batch.BatchTask, under this SDK's name. */
public class SerialTask extends app.batch.BatchTask {
    public SerialTask(Runnable work) {
        super(work);
    }
}
