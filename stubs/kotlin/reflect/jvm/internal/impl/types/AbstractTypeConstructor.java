// Stand-in for kotlin-reflect's shrunk AbstractTypeConstructor (not served here): g() gives its supertypes.
package kotlin.reflect.jvm.internal.impl.types;

import java.util.List;

public class AbstractTypeConstructor {
    private final List<KotlinType> supertypes;

    public AbstractTypeConstructor(List<KotlinType> supertypes) {
        this.supertypes = supertypes;
    }

    public List<KotlinType> g() {
        return supertypes;
    }
}
