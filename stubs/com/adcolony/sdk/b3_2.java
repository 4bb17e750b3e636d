// Stand-in for an obfuscated AdColony SDK class (not served here): told when a download finishes.
package com.adcolony.sdk;

import java.util.Map;

public interface b3_2 {
  void g(d3_2 request, h1_2 message, Map<?, ?> headers);
}
