// Stand-in for Firebase In-App Messaging's window manager (not served here): the active display and the activity's window insets.
package display;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import views.FiamDisplay;

public class FiamManager {
  public FiamDisplay activeDisplay;

  /** The parts of the window that system bars cover. */
  public static Rect getInsetRect(Activity activity) {
    View decor = activity.getWindow().getDecorView();
    Rect visible = new Rect();
    decor.getWindowVisibleDisplayFrame(visible);
    return new Rect(visible.left, visible.top, Math.max(0, decor.getWidth() - visible.right),
        Math.max(0, decor.getHeight() - visible.bottom));
  }
}
