// Stand-in for AppCompat's ActionMode.Callback under a renamed name (not served so): the four action-mode callbacks.
package app.view;

import android.view.MenuItem;
import androidx.appcompat.view.ActionMode;
import androidx.core.internal.view.SupportMenu;

public interface ActionModeCallback {
    boolean onCreateActionMode(ActionMode mode, SupportMenu menu);

    boolean onPrepareActionMode(ActionMode mode, SupportMenu menu);

    boolean onActionItemClicked(ActionMode mode, MenuItem item);

    void onDestroyActionMode(ActionMode mode);
}
