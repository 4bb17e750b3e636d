// Stand-in for kotlin-reflect's UnwrappedType (kotlin-reflect not on the class path; shrunk member names): K0() is its type constructor.
package kotlin.reflect.jvm.internal.impl.types;

public abstract class UnwrappedType extends KotlinType {
    private final TypeConstructor constructor;

    protected UnwrappedType(String name, TypeConstructor constructor) {
        super(name);
        this.constructor = constructor;
    }

    public TypeConstructor K0() {
        return constructor;
    }
}
