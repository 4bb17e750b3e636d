// Stand-in for kotlin-reflect's LazyJavaAnnotations (not served so): the resolver context and its fresh-annotations flag.
package kotlin.reflect.jvm.internal.impl.load.java.lazy;

public class LazyJavaAnnotations {
    public final Object c;
    public final boolean areAnnotationsFreshlySupported;

    public LazyJavaAnnotations(Object c, boolean areAnnotationsFreshlySupported) {
        this.c = c;
        this.areAnnotationsFreshlySupported = areAnnotationsFreshlySupported;
    }
}
