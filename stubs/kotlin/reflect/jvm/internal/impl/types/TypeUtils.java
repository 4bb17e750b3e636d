// Stand-in for kotlin-reflect's TypeUtils (kotlin-reflect not on the class path; shrunk member names): h gives a type's constructor.
package kotlin.reflect.jvm.internal.impl.types;

public final class TypeUtils {
    public static Object h(UnwrappedType type) {
        return type.K0();
    }
}
