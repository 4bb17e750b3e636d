// Stand-in for kotlinx-coroutines' CoroutineExceptionHandler.Key under a shrunk name (not served so): the served key.
package coroutinesupport;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class EmptyCoroutineContext2 {
    public static final CoroutineExceptionHandler.Key INSTANCE = CoroutineExceptionHandler.Key;
}
