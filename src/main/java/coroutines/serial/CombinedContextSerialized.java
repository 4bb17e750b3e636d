/*
 * Serial form of a combined coroutine context: it keeps the elements as an array and rebuilds the
 * context when it is deserialized.
 */
package coroutines.serial;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CombinedContextSerialized implements Serializable {
    public final CoroutineContext[] elements;

    public CombinedContextSerialized(CoroutineContext[] elements) {
        this.elements = elements;
    }

    /**
     * Folds the elements onto the empty context with plus in array order. An empty array gives
     * back EmptyCoroutineContext.
     */
    private final Object readResolve() {
        CoroutineContext result = EmptyCoroutineContext.INSTANCE;

        for (CoroutineContext context : this.elements) {
            result = result.plus(context);
        }

        return result;
    }
}
