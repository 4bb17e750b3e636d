// Stand-in for kotlin-reflect's NullabilityAnnotationStatesImpl (not served so): states keyed by package name.
package kotlin.reflect.jvm.internal.impl.load.java;

import java.util.Map;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public class NullabilityAnnotationStatesImpl<T> {
    private final Map<FqName, T> states;

    public NullabilityAnnotationStatesImpl(Map<FqName, T> states) {
        this.states = states;
    }

    public Map<FqName, T> getStates() {
        return states;
    }
}
