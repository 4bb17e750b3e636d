/*
 * Robolectric tests of the data binding runtime's lifecycle helpers, using a Binding that counts
 * runPendingBindings calls and records changed objects. They check that LifecycleStartObserver
 * reruns bindings on each ON_START, that AttachStateListener rebinds the binding stored in a
 * view's dataBinding tag, and that WeakLifecycleObserver follows its latest lifecycle owner until
 * released.
 */
package databinding.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.q0_2;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingRuntimeTest {
    static class Binding extends ViewBinder {
        int pendingRuns;
        final List<Object> changes = new ArrayList<>();

        @Override
        public void runPendingBindings() {
            pendingRuns++;
        }

        @Override
        public void onFieldChanged(int localFieldId, int fieldId, Object object) {
            changes.add(object);
        }
    }

    static class Owner implements h0_2 {
        /**
         * The registry starts INITIALIZED, so an Owner stays inactive until a test moves it to
         * STARTED.
         */
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void startObserverRunsPendingBindingsOnEachStart() {
        Binding binding = new Binding();
        Owner owner = new Owner();
        owner.registry.addObserver(new LifecycleStartObserver(binding));
        // Start, stop, start delivers two ON_START events and so two runs; the stop runs nothing.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertEquals(2, binding.pendingRuns);
    }

    @Test
    public void attachListenerRebindsTheTaggedBindingOnce() {
        Binding binding = new Binding();
        android.view.View view = new android.view.View(org.robolectric.RuntimeEnvironment.getApplication());
        // The listener reaches the binding through this tag on the view.
        view.setTag(net.elrilin.live.wallpaper.christmas.R.id.dataBinding, binding);
        new AttachStateListener(0).onViewAttachedToWindow(view);
        assertEquals(1, binding.pendingRuns);
    }

    @Test
    public void weakObserverFollowsItsOwnerAndReleaseDetaches() {
        Binding binding = new Binding();
        WeakLifecycleObserver observer = new WeakLifecycleObserver(binding, new ReferenceQueue());
        q0_2<String> liveData = new q0_2<>();
        observer.referenceHolder.data = liveData;
        Owner first = new Owner();
        Owner second = new Owner();
        second.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // first never starts, so the value below is delivered only because the observer moved to
        // the started second owner.
        observer.setLifecycleOwner(first);
        observer.setLifecycleOwner(second);
        liveData.setValue("a");
        assertEquals(1, binding.changes.size());
        // The first release detaches and reports true; a second finds nothing attached and reports
        // false.
        assertTrue(observer.referenceHolder.release());
        assertFalse(observer.referenceHolder.release());
        // After release the live data no longer reaches the binding.
        liveData.setValue("b");
        assertEquals(1, binding.changes.size());
    }
}
