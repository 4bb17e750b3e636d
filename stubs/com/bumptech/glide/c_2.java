// Stand-in for an obfuscated Glide/library helper class (not served here): argument checks, error logging and AdColony JSON puts.
package com.bumptech.glide;

public final class c_2 {
  private c_2() {
  }

  /** checkNotNull. */
  public static <T> T G(T value) {
    if (value == null) {
      throw new NullPointerException("Argument must not be null");
    }
    return value;
  }

  /** checkArgument. */
  public static void D(boolean condition, String message) {
    if (!condition) {
      throw new IllegalArgumentException(message);
    }
  }

  /** Logs an error with its tag prefixed the way the transport library does. */
  public static void S(String tag, String message, Exception e) {
    android.util.Log.e("TRuntime." + tag, message, e);
  }
}
