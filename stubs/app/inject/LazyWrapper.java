// Stand-in for Play Core's DI lazy wrapper (not served here): holds a lazy value.
package app.inject;

import com.google.android.play.core.assetpacks.h0_2;

public class LazyWrapper {
    public final h0_2 lazy;

    public LazyWrapper(h0_2 lazy) {
        this.lazy = lazy;
    }
}
