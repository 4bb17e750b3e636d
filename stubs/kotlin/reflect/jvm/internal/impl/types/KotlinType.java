// Stand-in for kotlin-reflect's KotlinType (kotlin-reflect not on the class path; shrunk member names): a type known by its constructor and printed by name.
package kotlin.reflect.jvm.internal.impl.types;

public abstract class KotlinType {
    private final String name;

    protected KotlinType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
