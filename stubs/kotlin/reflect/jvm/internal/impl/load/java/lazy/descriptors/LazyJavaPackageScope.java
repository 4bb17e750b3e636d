// Stand-in for kotlin-reflect's shrunk LazyJavaPackageScope (not served here): the scope of a package fragment (o).
package kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors;

public class LazyJavaPackageScope {
    public final LazyJavaPackageFragment o;

    public LazyJavaPackageScope(LazyJavaPackageFragment ownerDescriptor) {
        this.o = ownerDescriptor;
    }
}
