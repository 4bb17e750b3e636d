// Stand-in for Material's BottomSheetBehavior with its obfuscated members (the served class lacks them): drag helper M, state L, setStateInternal C.
package sheet;

import android.view.View;
import androidx.customview.widget.ViewDragHelper;

public class BottomSheetBehavior<V extends View> {
  public static final int STATE_SETTLING = 2;
  public ViewDragHelper M;
  public int L;

  public void C(int state) {
    L = state;
  }
}
