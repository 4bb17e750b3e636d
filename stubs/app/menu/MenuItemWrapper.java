// Stand-in for AppCompat's MenuItemWrapperICS under a renamed name (not served so): hands on to the served wrapper.
package app.menu;

import android.content.Context;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import app.compat.MenuItemModel;

public class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, MenuItemModel item) {
        super(context, item);
    }
}
