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

  /** Puts a boolean into an AdColony JSON object. */
  public static boolean r(com.adcolony.sdk.b1_2 json, String key, boolean value) {
    return put(json, key, value);
  }

  /** Puts an int into an AdColony JSON object. */
  public static boolean q(int value, com.adcolony.sdk.b1_2 json, String key) {
    return put(json, key, value);
  }

  /** Puts a string into an AdColony JSON object. */
  public static boolean h(com.adcolony.sdk.b1_2 json, String key, String value) {
    return put(json, key, value);
  }

  /** Puts a JSON list into an AdColony JSON object. */
  public static boolean i(com.adcolony.sdk.b1_2 json, String key, handlers.MultiHandler list) {
    return put(json, key, list.array);
  }

  private static boolean put(com.adcolony.sdk.b1_2 json, String key, Object value) {
    try {
      json.a.put(key, value);
      return true;
    } catch (org.json.JSONException e) {
      return false;
    }
  }
}
