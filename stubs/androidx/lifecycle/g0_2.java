// Stand-in for AndroidX Lifecycle's shrunk LifecycleObserver (not served under this name): calls the methods marked @w0_2 for each event.
package androidx.lifecycle;

import java.lang.reflect.Method;

public interface g0_2 extends LifecycleEventObserver {
    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        for (Method method : getClass().getMethods()) {
            w0_2 on = method.getAnnotation(w0_2.class);
            if (on != null && on.value().name().equals(event.name())) {
                try {
                    method.invoke(this);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
