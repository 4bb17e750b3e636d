// Stand-in for Material's BottomSheetBehavior.StateSettlingTracker (not served here): posts the settle step on the sheet's view once per frame.
package sheet;

import android.view.View;

public class StateRunnable {
  public boolean pending;
  public Object sheet;
  public int state;
  public View view;
  public Runnable step;

  public void settle(int targetState) {
    state = targetState;
    if (!pending && view != null) {
      view.postOnAnimation(step);
      pending = true;
    }
  }
}
