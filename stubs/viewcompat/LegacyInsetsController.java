// Stand-in for AndroidX WindowInsetsControllerCompat.Impl20 (not served here): controls insets through the view's flags.
package viewcompat;

import android.view.View;

public class LegacyInsetsController {
  public final View view;

  public LegacyInsetsController(View view) {
    this.view = view;
  }
}
