// Stand-in for kotlin-reflect's shrunk AnnotationTypeQualifierResolver (not served here): b merges the default type qualifiers with more annotations.
package kotlin.reflect.jvm.internal.impl.load.java;

import java.util.ArrayList;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

public class AnnotationTypeQualifierResolver {
    public JavaTypeQualifiersByElementType b(JavaTypeQualifiersByElementType defaults, Annotations annotations) {
        List<Object> qualifiers = new ArrayList<>();
        if (defaults != null) qualifiers.addAll(defaults.qualifiers);
        for (Object annotation : annotations) qualifiers.add(annotation);
        return qualifiers.isEmpty() ? null : new JavaTypeQualifiersByElementType(qualifiers);
    }
}
