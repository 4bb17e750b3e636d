// Stand-in for kotlin-reflect's shrunk LazyJavaPackageFragmentProvider (not served here): the resolver context (a) its package fragments share.
package kotlin.reflect.jvm.internal.impl.load.java.lazy;

public class LazyJavaPackageFragmentProvider {
    public final LazyJavaResolverContext a;

    public LazyJavaPackageFragmentProvider(LazyJavaResolverContext context) {
        this.a = context;
    }
}
