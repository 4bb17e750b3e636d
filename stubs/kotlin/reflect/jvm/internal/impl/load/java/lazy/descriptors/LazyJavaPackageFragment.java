// Stand-in for kotlin-reflect's shrunk LazyJavaPackageFragment (not served here): a Java package's fragment in a resolver context; g is its name.
package kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public class LazyJavaPackageFragment {
    public final LazyJavaResolverContext c;
    public final JavaPackage jPackage;
    public final FqName g;

    public LazyJavaPackageFragment(LazyJavaResolverContext c, JavaPackage jPackage) {
        this.c = c;
        this.jPackage = jPackage;
        this.g = jPackage.fqName;
    }
}
