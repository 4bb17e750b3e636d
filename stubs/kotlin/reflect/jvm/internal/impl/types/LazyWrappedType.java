// Stand-in for kotlin-reflect's shrunk LazyWrappedType (not served here): d computes the type it wraps.
package kotlin.reflect.jvm.internal.impl.types;

import kotlin.jvm.functions.Function0;

public class LazyWrappedType {
    public final Function0<Object> d;

    public LazyWrappedType(Function0<Object> computation) {
        this.d = computation;
    }
}
