// Stand-in for AdColony's static entry point under an obfuscated name (not served here): banner requests are queued for the SDK.
package com.adcolony.sdk;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
  public static final List<Object[]> requests = new ArrayList<>();

  /** requestAdView: false without a zone. */
  public static boolean g(String zoneId, Object listener, f_2 size, Object options) {
    if (zoneId == null || zoneId.isEmpty()) {
      return false;
    }
    return requests.add(new Object[] {zoneId, listener, size, options});
  }
}
