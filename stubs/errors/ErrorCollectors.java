// Stand-in for DivKit's ErrorCollectors (not served here): one error collector per div tag.
package errors;

import java.util.HashMap;
import java.util.Map;

public class ErrorCollectors {
  public final Map<String, ErrorCollector> collectors = new HashMap<>();

  public ErrorCollector getOrCreate(String tag) {
    return collectors.computeIfAbsent(tag, t -> new ErrorCollector());
  }
}
