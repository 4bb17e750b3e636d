/*
 * Contract for a binding listener that follows a lifecycle owner and subscribes to or unsubscribes
 * from an observable.
 */
package databinding.runtime;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.j_2;

public interface LiveDataListener {

    public void setLifecycleOwner(h0_2 lifecycleOwner);
    public void subscribe(j_2 observable);
    public void unsubscribe(Object observable);
}
