// Stand-in for Firebase In-App Messaging's swipe-dismiss listener (not served here): a touch outside the view dismisses it.
package display;

import android.view.MotionEvent;
import android.view.View;

public class DismissTouchListener implements View.OnTouchListener {
  public final View view;
  public final Runnable onDismiss;

  public DismissTouchListener(View view, com.facebook.internal.s_2 onDismiss) {
    this.view = view;
    this.onDismiss = onDismiss;
  }

  public boolean onTouch(View v, MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
      onDismiss.run();
      return true;
    }
    return false;
  }
}
