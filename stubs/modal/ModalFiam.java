// Stand-in for Firebase In-App Messaging's modal display binding (not served here): a display that can be dismissed or dragged.
package modal;

import android.view.View;
import android.view.ViewGroup;
import display.DisplayConfig;

public class ModalFiam extends views.FiamDisplay {
  public ModalFiam(ViewGroup root, DisplayConfig config, View touchTarget) {
    super(root, config, touchTarget);
  }
}
