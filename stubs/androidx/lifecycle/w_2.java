// Stand-in for AndroidX Lifecycle's shrunk Lifecycle.Event (not served under this name): the same events by name.
package androidx.lifecycle;

public enum w_2 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
}
