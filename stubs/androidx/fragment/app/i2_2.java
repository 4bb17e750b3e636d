// Stand-in for AndroidX Fragment's shrunk transition info (not served so): the fragment, with its package-private transition callback reached from here.
package androidx.fragment.app;

import androidx.core.app.SharedElementCallback;

public class i2_2 {
    public static class Host {
        public final Fragment fragment;

        public Host(Fragment fragment) {
            this.fragment = fragment;
        }

        public SharedElementCallback getEnterTransitionCallback() {
            return fragment.getEnterTransitionCallback();
        }
    }

    public final Host c;

    public i2_2(Fragment fragment) {
        this.c = new Host(fragment);
    }
}
