// Stand-in for AndroidX Lifecycle's shrunk Observer (not served under this name): the served Observer.
package androidx.lifecycle;

public interface v0_2<T> extends Observer<T> {
}
