// Stand-in for a Firebase Remote Config fetch continuation (not served here): kind 10 joins the id and token results, or fails with the first failure.
package continuations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Arrays;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Continuation implements com.google.android.gms.tasks.Continuation {
  public final int kind;
  public final Object owner;
  public final Task first;
  public final Task second;

  public Continuation(int kind, Object owner, Task first, Task second) {
    this.kind = kind;
    this.owner = owner;
    this.first = first;
    this.second = second;
  }

  public Object then(Task task) {
    if (!first.isSuccessful()) {
      return Tasks.forException(first.getException());
    }
    if (!second.isSuccessful()) {
      return Tasks.forException(second.getException());
    }
    return Tasks.forResult(Arrays.asList(first.getResult(), second.getResult()));
  }
}
