// Stand-in for AppCompat's SupportMenu under a renamed name (not served so): the served interface.
package app.menu;

import androidx.core.internal.view.SupportMenu;

public interface MenuModel extends SupportMenu {
}
