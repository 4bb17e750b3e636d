// Stand-in for kotlin-reflect's shrunk JavaAnnotationDescriptor (not served here): a Java annotation by its class's name (a).
package kotlin.reflect.jvm.internal.impl.load.java.components;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public class JavaAnnotationDescriptor {
    public final FqName a;

    public JavaAnnotationDescriptor(FqName fqName) {
        this.a = fqName;
    }
}
