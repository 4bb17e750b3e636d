/*
 * Unchecked exception that wraps a cause under one fixed message.
 */
package app.engine;

public final class NonGlideException extends RuntimeException {

  public NonGlideException(Throwable cause) {
    super("Unexpected exception thrown by non-Glide code", cause);
  }
}
