// Stand-in for an obfuscated Fragment menu provider (not served here): its fragment manager a prepares the options menus handed to it.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class w0_2 {
  public final Manager a = new Manager();

  public static final class Manager {
    public final List<Object> prepared = new ArrayList<>();

    public boolean dispatchPrepareOptionsMenu(Object menu) {
      return prepared.add(menu);
    }
  }
}
