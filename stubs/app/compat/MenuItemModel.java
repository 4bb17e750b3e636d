// Stand-in for AppCompat's SupportMenuItem under a renamed name (not served so): the served interface.
package app.compat;

import androidx.core.internal.view.SupportMenuItem;

public interface MenuItemModel extends SupportMenuItem {
}
