/*
 * Acts as a coroutine exception handler element that, on API 26 and 27 only, forwards exceptions
 * to the handler returned by Thread's static getUncaughtExceptionPreHandler method. That method is
 * looked up by reflection once and cached in the volatile field. A failed or unsuitable lookup
 * caches null, so later calls skip the reflection and forward nothing.
 */
package coroutines.exceptions;

import android.os.Build;

import coroutinesupport.ServiceProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Passes coroutine exceptions to the thread's uncaught-exception pre-handler on API levels 26 and 27.
 */
public final class UncaughtPreHandler extends AbstractCoroutineContextElement implements ServiceProvider {
    // Holds `this` until the pre-handler method has been looked up.
    // worst-case scenario: 2 threads will compute _preHandler value concurrently
    private volatile Object _preHandler = this;

    /**
     * Registering under CoroutineExceptionHandler.Key makes this the exception handler a coroutine
     * context finds, and adding it to a context replaces any element with the same key.
     */
    public UncaughtPreHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception)
            throws IllegalAccessException, InvocationTargetException {
        // Only API levels 26 and 27 are handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Object cached = this._preHandler;
                Thread.UncaughtExceptionHandler handler = null;
                Method method;
                // Any value other than the field's initial `this` is a finished lookup, either the
                // Method or null.
                if (cached != this) {
                    method = (Method) cached;
                } else {
                    try {
                        method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                        // A method that is not both public and static is treated like a missing
                        // one, because it is invoked below with a null receiver.
                        if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                            method = null;
                        }
                    } catch (Throwable e) {
                        method = null;
                    }

                    // Null is cached as well as a found method, so the lookup is not repeated,
                    // apart from the concurrent case noted on the field.
                    this._preHandler = method;
                }

                // The method is invoked statically with no arguments. A result that is not an
                // UncaughtExceptionHandler, including null, leaves handler null, and the exception
                // is then not forwarded.
                Object result = method != null ? method.invoke(null) : null;
                if (result instanceof Thread.UncaughtExceptionHandler) {
                    handler = (Thread.UncaughtExceptionHandler) result;
                }

                if (handler != null) {
                    // The exception is reported as uncaught on the current thread.
                    handler.uncaughtException(Thread.currentThread(), exception);
                }
            }
        }
    }
}
