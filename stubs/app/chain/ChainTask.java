// Stand-in for an SDK's AsyncTask-style queued task (not served here): runs its work on the queue's executor; the work itself asks its owner for the next task.
package app.chain;

/** The same queued task as app.batch.BatchTask, under this SDK's name. */
public class ChainTask extends app.batch.BatchTask {
    public ChainTask(Runnable work) {
        super(work);
    }
}
