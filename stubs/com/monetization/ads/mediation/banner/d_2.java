// Stand-in for Yandex's mediated banner adapter, obfuscated (ad SDK, not served): hands a loaded banner view to its listener.
package com.monetization.ads.mediation.banner;

import android.view.View;

public class d_2 {
    public interface a_2 {
        void onLoaded(View view);
    }

    public static void b(d_2 adapter, View view, a_2 listener) {
        if (listener != null) listener.onLoaded(view);
    }
}
