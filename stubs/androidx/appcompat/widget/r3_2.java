// Stand-in for AdColony's obfuscated ad manager (not served here): the ads by id and the ad views by id.
package androidx.appcompat.widget;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class r3_2 {
  public final ConcurrentHashMap<String, Object> d = new ConcurrentHashMap<>();
  public final Map<String, Object> h = new HashMap<>();
}
