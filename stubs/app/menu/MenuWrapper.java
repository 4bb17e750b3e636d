// Stand-in for AppCompat's MenuWrapperICS under a renamed name (not served so): hands on to the served wrapper.
package app.menu;

import android.content.Context;
import androidx.appcompat.view.menu.MenuWrapperICS;

public class MenuWrapper extends MenuWrapperICS {
    public MenuWrapper(Context context, MenuModel menu) {
        super(context, menu);
    }
}
