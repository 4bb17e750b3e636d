// Stand-in for kotlin-reflect's UnwrappedType (kotlin-reflect not on the class path; shrunk member names): a named type whose K0() is its constructor.
package kotlin.reflect.jvm.internal.impl.types;

public abstract class UnwrappedType implements KotlinType {
    private final String name;
    private final TypeConstructor constructor;

    protected UnwrappedType(String name, TypeConstructor constructor) {
        this.name = name;
        this.constructor = constructor;
    }

    @Override
    public TypeConstructor getConstructor() {
        return constructor;
    }

    public TypeConstructor K0() {
        return constructor;
    }

    /** This type refined by the given refiner. */
    public UnwrappedType P0(kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner refiner) {
        return (UnwrappedType) refiner.f(this);
    }

    @Override
    public String toString() {
        return name;
    }
}
