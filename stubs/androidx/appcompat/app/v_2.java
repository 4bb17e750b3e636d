// Stand-in for AndroidX Fragment's shrunk transition-end runnable (not served here): kind 3 ends a fragment transition in its container, so the effect holds no transition any more.
package androidx.appcompat.app;

import android.view.ViewGroup;
import androidx.fragment.app.n_2;

public class v_2 implements Runnable {
    private final int kind;
    private final n_2 effect;
    private final ViewGroup container;

    public v_2(int kind, n_2 effect, ViewGroup container) {
        this.kind = kind;
        this.effect = effect;
        this.container = container;
    }

    @Override
    public void run() {
        effect.q = null;
    }
}
