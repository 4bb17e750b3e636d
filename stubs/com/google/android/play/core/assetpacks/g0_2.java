// Stand-in for Play Core's obfuscated asset pack session registry (not served here): the sessions by id.
package com.google.android.play.core.assetpacks;

public class g0_2 {
  public final java.util.Map<Integer, Object> sessions = new java.util.HashMap<>();
}
