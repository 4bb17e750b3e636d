// Stand-in for an unknown library's queued background task (not served here): runs its work on the queue's executor, then starts the queue's next task.
package background;

import app.media.MediaHelper;
import java.util.concurrent.ThreadPoolExecutor;

public class BackgroundTask {
  public MediaHelper owner;
  public final Runnable work;

  public BackgroundTask(Runnable work) {
    this.work = work;
  }

  public void executeOnExecutor(ThreadPoolExecutor executor) {
    executor.execute(() -> {
      try {
        work.run();
      } finally {
        owner.runNext();
      }
    });
  }
}
