// Stand-in for AndroidX Lifecycle's shrunk DefaultLifecycleObserver (not served under this name): its six callbacks (a, c, e: create, resume, pause).
package androidx.lifecycle;

public interface k_2 {
    void a(h0_2 owner);

    void c(h0_2 owner);

    void e(h0_2 owner);

    void onStart(h0_2 owner);

    void onStop(h0_2 owner);

    void onDestroy(h0_2 owner);
}
