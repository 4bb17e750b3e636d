// Stand-in for Firebase In-App Messaging's display binding (not served here): the root view, its config and the view that takes touches.
package views;

import android.view.View;
import android.view.ViewGroup;
import display.DisplayConfig;

public class FiamDisplay {
  private final ViewGroup root;
  private final DisplayConfig config;
  private final View touchTarget;

  public FiamDisplay(ViewGroup root, DisplayConfig config, View touchTarget) {
    this.root = root;
    this.config = config;
    this.touchTarget = touchTarget;
  }

  public ViewGroup getRootView() {
    return root;
  }

  public DisplayConfig config() {
    return config;
  }

  public View touchTarget() {
    return touchTarget;
  }
}
