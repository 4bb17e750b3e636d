// Stand-in for DivKit's stored value provider under an obfuscated name (not served here): stored values by name.
package com.my.target;

public class rb_2 {
  public final java.util.Map<String, Object> values = new java.util.HashMap<>();
}
