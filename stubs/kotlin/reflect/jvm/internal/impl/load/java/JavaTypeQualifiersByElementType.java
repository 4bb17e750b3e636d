// Stand-in for kotlin-reflect's JavaTypeQualifiersByElementType (not served here): the default type-qualifier annotations in force.
package kotlin.reflect.jvm.internal.impl.load.java;

import java.util.List;

public class JavaTypeQualifiersByElementType {
    public final List<Object> qualifiers;

    public JavaTypeQualifiersByElementType(List<Object> qualifiers) {
        this.qualifiers = qualifiers;
    }
}
