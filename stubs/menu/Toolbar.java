// Stand-in for AppCompat's Toolbar menu parts under obfuscated names (the served Toolbar lacks them): menu view b, menu host I, menu callback Q.
package menu;

import androidx.fragment.app.w0_2;
import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar {
  public final MenuView b = new MenuView();
  public final MenuHost I = new MenuHost();
  public MenuCallback Q;

  public static final class MenuView {
    public Presenter v;
  }

  public static final class Presenter {
    public boolean overflowShowing;

    /** Whether the overflow menu is showing. */
    public boolean k() {
      return overflowShowing;
    }
  }

  public static final class MenuHost {
    public final CopyOnWriteArrayList<w0_2> b = new CopyOnWriteArrayList<>();
  }
}
