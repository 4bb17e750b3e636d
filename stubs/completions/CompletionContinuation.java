// Stand-in for a Firebase Remote Config completion step (not served here): kind 24 schedules the next poll whatever the fetch gave.
package completions;

import com.google.android.gms.tasks.Task;
import remoteconfig.Poller;

@SuppressWarnings("rawtypes")
public class CompletionContinuation implements com.google.android.gms.tasks.Continuation {
  public final int kind;
  public final Poller poller;
  public final Task fetch;

  public CompletionContinuation(int kind, Poller poller, Task fetch) {
    this.kind = kind;
    this.poller = poller;
    this.fetch = fetch;
  }

  public Object then(Task task) {
    poller.scheduleNext();
    return fetch;
  }
}
