// Stand-in for AppCompat's SupportActionModeWrapper under a renamed name (not served so): hands on to the served wrapper and keeps the wrapped mode.
package app.view;

import android.content.Context;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

public class ActionModeWrapper extends SupportActionModeWrapper {
    public final ActionMode wrappedMode;

    public ActionModeWrapper(Context context, ActionMode mode) {
        super(context, mode);
        this.wrappedMode = mode;
    }
}
