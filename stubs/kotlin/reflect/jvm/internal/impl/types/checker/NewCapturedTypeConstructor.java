// Stand-in for kotlin-reflect's shrunk NewCapturedTypeConstructor (not served here): e lazily gives its supertypes, or null.
package kotlin.reflect.jvm.internal.impl.types.checker;

import kotlin.Lazy;

public class NewCapturedTypeConstructor {
    public final Lazy<Object> e;

    public NewCapturedTypeConstructor(Lazy<Object> supertypes) {
        this.e = supertypes;
    }
}
