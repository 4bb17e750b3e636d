// Stand-in for AndroidX Fragment's shrunk transition helper (not served so): a view's bounds on screen.
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

public final class b2_2 {
    private b2_2() {
    }

    public static void j(View view, Rect rect) {
        if (view == null || !view.isAttachedToWindow()) return;
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        rect.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }
}
