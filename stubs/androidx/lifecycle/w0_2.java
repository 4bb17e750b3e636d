// Stand-in for AndroidX Lifecycle's shrunk @OnLifecycleEvent (not served under this name): marks the method g0_2 calls for an event.
package androidx.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface w0_2 {
    w_2 value();
}
