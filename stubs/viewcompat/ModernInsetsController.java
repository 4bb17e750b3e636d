// Stand-in for AndroidX WindowInsetsControllerCompat.Impl30 (not served here): the platform insets controller of a view or window.
package viewcompat;

import android.view.View;
import android.view.WindowInsetsController;

public class ModernInsetsController {
  public View view;
  public WindowInsetsController controller;

  public ModernInsetsController(View view) {
    this.view = view;
    if (view != null && android.os.Build.VERSION.SDK_INT >= 30) {
      controller = view.getWindowInsetsController();
    }
  }
}
