// Stand-in for kotlin-reflect's SimpleType (kotlin-reflect not on the class path): a plain named type.
package kotlin.reflect.jvm.internal.impl.types;

public class SimpleType extends UnwrappedType {
    public SimpleType(String name, TypeConstructor constructor) {
        super(name, constructor);
    }
}
