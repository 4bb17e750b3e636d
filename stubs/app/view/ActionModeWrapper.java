// Stand-in for AppCompat's SupportActionModeWrapper under a renamed name (not served so): hands on to the served wrapper and keeps the wrapped mode.
package app.view;

import android.content.Context;
import androidx.appcompat.view.SupportActionModeWrapper;

public class ActionModeWrapper extends SupportActionModeWrapper {
    public final SupportActionMode wrappedMode;

    public ActionModeWrapper(Context context, SupportActionMode mode) {
        super(context, mode);
        this.wrappedMode = mode;
    }
}
