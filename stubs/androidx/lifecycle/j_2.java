// Stand-in for AndroidX Lifecycle's shrunk observable LiveData face (not served under this name): e observes for an owner.
package androidx.lifecycle;

public interface j_2 {
    void e(h0_2 owner, v0_2 observer);
}
