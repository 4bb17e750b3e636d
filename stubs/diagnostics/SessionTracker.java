// Stand-in for AdColony's session registry (not served here): the ids of the open ad sessions.
package diagnostics;

import java.util.HashSet;
import java.util.Set;

public final class SessionTracker {
  public static final Set<String> sessions = new HashSet<>();

  public static void removeSession(String id) {
    sessions.remove(id);
  }
}
