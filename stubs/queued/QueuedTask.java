// Stand-in for an unknown library's queued task (not served here): runs its work on the queue's executor, then starts the queue's next task.
package queued;

public class QueuedTask extends background.BackgroundTask {
  public QueuedTask(Runnable work) {
    super(work);
  }
}
