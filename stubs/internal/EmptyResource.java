// Stand-in for RxJava's EmptyDisposable (not served here): a disposable with nothing to cancel.
package internal;

import disposables.DisposableResource;

public enum EmptyResource implements DisposableResource {
    INSTANCE;

    @Override
    public void dispose() {
    }
}
