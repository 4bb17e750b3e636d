package databinding.runtime;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.w_2;


import java.lang.ref.WeakReference;

/**
 * Runs the pending bindings of a weakly held binding when its lifecycle starts.
 */
public final class LifecycleStartObserver implements g0_2 {
    /**
     * Weak, so this observer does not keep the binding alive.
     */
    public final WeakReference targetRef;

    public LifecycleStartObserver(ViewBinder binding) {
        this.targetRef = new WeakReference<>(binding);
    }

    /**
     * Runs pending bindings each time the owner reaches ON_START, as long as the binding has not
     * been collected.
     */
    @w0_2(w_2.ON_START)
    public void onStart() {
        ViewBinder binding = (ViewBinder) this.targetRef.get();
            if (binding != null) {
            binding.runPendingBindings();
        }
    }
}
