// Stand-in for kotlin-reflect's shrunk ClassMapperLite (not served here): b maps a class id to its JVM type descriptor.
package kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization;

public final class ClassMapperLite {
    private ClassMapperLite() {
    }

    /** "a/b/Outer.Inner" gives "La/b/Outer$Inner;". */
    public static String b(String classId) {
        return "L" + classId.replace('.', '$') + ";";
    }
}
