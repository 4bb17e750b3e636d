// Stand-in for kotlin-reflect's StorageManager (not served so): memoizes computed values by key.
package kotlin.reflect.jvm.internal.impl.storage;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class StorageManager {
    private final ConcurrentHashMap<Object, Object> values = new ConcurrentHashMap<>();

    public Object compute(Object key, Function<Object, Object> compute) {
        return values.computeIfAbsent(key, compute);
    }
}
