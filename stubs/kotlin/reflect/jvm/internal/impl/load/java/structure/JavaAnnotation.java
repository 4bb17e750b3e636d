// Stand-in for kotlin-reflect's JavaAnnotation (not served so): a Java annotation by its class name.
package kotlin.reflect.jvm.internal.impl.load.java.structure;

public class JavaAnnotation {
    public final String className;

    public JavaAnnotation(String className) {
        this.className = className;
    }
}
