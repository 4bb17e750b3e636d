/*
 * Observer that reports value changes to a weakly held binding. The binding sits in a
 * WeakListenerReference registered with the given queue, and that reference also keeps the
 * observed value in its data field. The lifecycle owner is held only weakly, and setLifecycleOwner
 * and subscribe pass this observer and the owner to the value's e and h methods. onChanged
 * forwards changes to the binding, or calls release on the reference once the binding has been
 * collected.
 */
package databinding.runtime;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.v0_2;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Observes a value for a weakly held binding and follows the binding's lifecycle owner.
 */
public final class WeakLifecycleObserver implements v0_2,
        LiveDataListener {
    public final WeakListenerReference referenceHolder;
    /**
     * Stays null until a non-null owner is set. A later null owner leaves the earlier reference in
     * place.
     */
    public WeakReference lifecycleOwnerRef = null;
	
	public WeakLifecycleObserver(ViewBinder binding, ReferenceQueue queue) {
        referenceHolder = new WeakListenerReference(binding, this, queue);
	}

    @Override
    public final void unsubscribe(Object observable) {
        ((q0_2) observable).h(this);
    }

    @Override
    public final void setLifecycleOwner(h0_2 lifecycleOwner) {
        WeakReference previousRef = this.lifecycleOwnerRef;
        // A previous owner that has been collected counts as absent, so h is not called on its
        // behalf.
        h0_2 previousOwner = previousRef == null ? null : (h0_2) previousRef.get();

        q0_2 liveData = (q0_2) referenceHolder.data;
        // With no held value, only the remembered owner is updated.
        if (liveData != null) {
            if (previousOwner != null) {
                liveData.h(this);
            }
            if (lifecycleOwner != null) {
                liveData.e(lifecycleOwner, this);
            }
        }
        if (lifecycleOwner != null) {
            this.lifecycleOwnerRef = new WeakReference(lifecycleOwner);
        }
    }

    @Override
    public final void subscribe(j_2 observable) {
        WeakReference lifecycleOwnerRef = this.lifecycleOwnerRef;
        h0_2 owner = lifecycleOwnerRef == null ? null : (h0_2) lifecycleOwnerRef.get();
        // Nothing is registered while no owner is known or after the owner has been collected.
        if (owner != null) {
            observable.e(owner, this);
        }
    }

    @Override
    public final void onChanged(Object change) {
        ViewBinder binding = (ViewBinder) referenceHolder.get();
            if (binding == null) {
            referenceHolder.release();
        }
        if (binding != null) {
            Object liveData = referenceHolder.data;
            // The change index is always 0, and the value passed is the reference's current data,
            // not the change argument.
            binding.onFieldChanged(referenceHolder.id, 0, liveData);
        }
    }

}
