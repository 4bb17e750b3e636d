// Stand-in for kotlin-reflect's JavaAnnotationMapper (not served so): maps Java annotations onto their Kotlin names, others pass unchanged.
package kotlin.reflect.jvm.internal.impl.load.java.components;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;

public final class JavaAnnotationMapper {
    private JavaAnnotationMapper() {
    }

    public static Object b(Object c, JavaAnnotation annotation, boolean freshlySupported) {
        switch (annotation.className) {
            case "java.lang.Deprecated": return "kotlin.Deprecated";
            case "java.lang.annotation.Target": return "kotlin.annotation.Target";
            case "java.lang.annotation.Retention": return "kotlin.annotation.Retention";
            case "java.lang.annotation.Documented": return "kotlin.annotation.MustBeDocumented";
            default: return annotation;
        }
    }
}
