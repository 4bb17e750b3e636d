// Stand-in for AndroidX Lifecycle's shrunk LifecycleOwner (not served under this name): the served LifecycleOwner.
package androidx.lifecycle;

public interface h0_2 extends LifecycleOwner {
}
