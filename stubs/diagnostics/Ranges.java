// Stand-in for AdColony's obfuscated log and null-check helpers (not served here): logs by level, refuses nulls.
package diagnostics;

public final class Ranges {
  public static void log(int level, int type, String message, boolean always) {
    android.util.Log.println(level == 0 ? android.util.Log.DEBUG : android.util.Log.WARN, "AdColony", message);
  }

  public static void reject(Object value) {
    if (value == null) {
      throw new NullPointerException("event");
    }
  }

  public static void rejectValue(Object value) {
    if (value == null) {
      throw new NullPointerException("value");
    }
  }
}
