// Stand-in for Firebase In-App Messaging's drag listener (not served here): moves the window with the finger, dismisses on a touch outside.
package display;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import views.FiamDisplay;

public class DragTouchListener extends DismissTouchListener {
  public final WindowManager.LayoutParams params;
  public final WindowManager windowManager;
  public final FiamDisplay display;

  public DragTouchListener(View view, com.facebook.internal.s_2 onDismiss,
      WindowManager.LayoutParams params, WindowManager windowManager, FiamDisplay display) {
    super(view, onDismiss);
    this.params = params;
    this.windowManager = windowManager;
    this.display = display;
  }

  public boolean onTouch(View v, MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
      params.x = (int) event.getRawX() - v.getWidth() / 2;
      windowManager.updateViewLayout(display.getRootView(), params);
      return true;
    }
    return super.onTouch(v, event);
  }
}
