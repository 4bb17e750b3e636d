// Stand-in for an SDK's callback registry (not served here): load callbacks by key.
package app.registry;

import app.callback.LoadCallback;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CallbackRegistry {
    public final Map<String, Set<LoadCallback>> callbacksByKey = new HashMap<>();
}
