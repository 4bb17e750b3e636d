// Stand-in for kotlin-reflect's shrunk JavaResolverComponents (not served here): the resolver's 22 parts; b finds classes, o is the module, q resolves type-qualifier annotations.
package kotlin.reflect.jvm.internal.impl.load.java.lazy;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver;
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder;

/**
 * Stores the 22 resolver parts as given and accepts null ones, unlike kotlin-reflect, whose Kotlin
 * constructor rejects null parameters.
 */
public class JavaResolverComponents {
    public final Object a, c, d, e, f, h, i, j, k, l, m, n, p, r, s, t, u, v, w;
    public final JavaClassFinder b;
    public final ModuleDescriptor o;
    public final AnnotationTypeQualifierResolver q;

    public JavaResolverComponents(Object a, JavaClassFinder b, Object c, Object d, Object e, Object f, Object h, Object i, Object j, Object k, Object l,
            Object m, Object n, ModuleDescriptor o, Object p, AnnotationTypeQualifierResolver q, Object r, Object s, Object t, Object u, Object v, Object w) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.h = h; this.i = i; this.j = j; this.k = k; this.l = l;
        this.m = m; this.n = n; this.o = o; this.p = p; this.q = q; this.r = r; this.s = s; this.t = t; this.u = u; this.v = v; this.w = w;
    }
}
