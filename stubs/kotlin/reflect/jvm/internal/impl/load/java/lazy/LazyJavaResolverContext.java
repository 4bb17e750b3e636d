// Stand-in for kotlin-reflect's shrunk LazyJavaResolverContext (not served here): components (a), type-parameter resolver (b), lazy default type qualifiers (c, read as d).
package kotlin.reflect.jvm.internal.impl.load.java.lazy;

import kotlin.Lazy;

public class LazyJavaResolverContext {
    public final JavaResolverComponents a;
    public final Object b;
    public final Lazy<Object> c;
    public final Lazy<Object> d;

    public LazyJavaResolverContext(JavaResolverComponents components, Object typeParameterResolver, Lazy<Object> defaultTypeQualifiers) {
        this.a = components;
        this.b = typeParameterResolver;
        this.c = defaultTypeQualifiers;
        this.d = defaultTypeQualifiers;
    }
}
