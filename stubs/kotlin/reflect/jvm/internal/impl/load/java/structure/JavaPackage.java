// Stand-in for kotlin-reflect's JavaPackage (not served here): a Java package by name.
package kotlin.reflect.jvm.internal.impl.load.java.structure;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public class JavaPackage {
    public final FqName fqName;

    public JavaPackage(FqName fqName) {
        this.fqName = fqName;
    }
}
