// Stand-in for Firebase Installations (not served here): the installation id and its auth token as completed tasks.
package installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Fetcher {
  public final String id = java.util.UUID.randomUUID().toString();

  public Task<String> fetchA() {
    return Tasks.forResult(id);
  }

  public Task<String> fetchB() {
    return Tasks.forResult("token-" + id);
  }
}
