// Stand-in for AppCompat's ActionMode.Callback under a renamed name (not served so): the four action-mode callbacks.
package app.view;

import android.view.MenuItem;
import app.menu.MenuModel;

public interface ActionModeCallback {
    boolean onCreateActionMode(SupportActionMode mode, MenuModel menu);

    boolean onPrepareActionMode(SupportActionMode mode, MenuModel menu);

    boolean onActionItemClicked(SupportActionMode mode, MenuItem item);

    void onDestroyActionMode(SupportActionMode mode);
}
