// Stand-in for RxJava's Disposable (not served here): something scheduled that can be cancelled.
package disposables;

public interface DisposableResource {
    void dispose();
}
