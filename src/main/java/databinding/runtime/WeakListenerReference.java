package databinding.runtime;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Wrapper class to help an implementation hold on to a listener and the associated LiveData.
 * It also knows how to remove itself when the reference is cleared.
 */
public final class WeakListenerReference extends WeakReference {

    public final LiveDataListener listener;
    public Object data;
    /**
     * Fixed at 0 and passed as the field id in change callbacks.
     */
    public final int id = 0;

    public WeakListenerReference(ViewBinder binding, LiveDataListener listener, ReferenceQueue queue) {
        super(binding, queue);

        this.listener = listener;
    }

    /**
     * Unsubscribes the listener from the current data, if there is any, and clears it. Returns
     * whether there was data, so a second call returns false.
     */
    public final boolean release() {
        Object current = this.data;
        boolean released;
        if(current != null) {
            this.listener.unsubscribe(current);
            released = true;
        } else {
            released = false;
        }

        this.data = (Object)null;
        return released;
    }
}
