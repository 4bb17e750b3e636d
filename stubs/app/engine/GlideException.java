// Stand-in for Glide's GlideException (not served here): a load failure that keeps the failures that caused it.
package app.engine;

import java.util.List;

public final class GlideException extends Exception {
  public final List<Throwable> causes;

  public GlideException(String message, List<Throwable> causes) {
    super(message + (causes.isEmpty() ? "" : ", " + causes.size() + " causes: " + causes));
    this.causes = causes;
  }

  public GlideException(String message) {
    this(message, java.util.Collections.<Throwable>emptyList());
  }
}
