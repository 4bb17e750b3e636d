// Stand-in for kotlin-reflect's ReflectJavaClass (not served so): the Java class it reflects.
package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

public class ReflectJavaClass {
    private final Class<?> klass;

    public ReflectJavaClass(Class<?> klass) {
        this.klass = klass;
    }

    public Class<?> getKlass() {
        return klass;
    }
}
