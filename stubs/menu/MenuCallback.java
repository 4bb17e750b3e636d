// Stand-in for AppCompat's MenuBuilder.Callback (not served here): told when a menu changes mode or an item is picked.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
  void onModeChange(MenuModel menu);

  boolean onItemSelected(MenuModel menu, MenuItem item);
}
