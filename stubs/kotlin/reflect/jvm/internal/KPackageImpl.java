// Stand-in for kotlin-reflect's shrunk KPackageImpl (not served here): a package by its Java class (f).
package kotlin.reflect.jvm.internal;

public class KPackageImpl {
    public final Class<?> f;

    public KPackageImpl(Class<?> jClass) {
        this.f = jClass;
    }
}
