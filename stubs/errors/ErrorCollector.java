// Stand-in for DivKit's ErrorCollector (not served here): collects the errors of one div.
package errors;

import java.util.ArrayList;
import java.util.List;

public class ErrorCollector {
  public final List<Throwable> errors = new ArrayList<>();

  public void logError(Throwable error) {
    errors.add(error);
  }
}
