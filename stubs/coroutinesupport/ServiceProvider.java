// Stand-in for kotlinx-coroutines' CoroutineExceptionHandler under a renamed package (not served so): handles a coroutine's uncaught exception; may throw reflection errors.
package coroutinesupport;

import java.lang.reflect.InvocationTargetException;
import kotlin.coroutines.CoroutineContext;

public interface ServiceProvider {
    void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
