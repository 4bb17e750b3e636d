// Stand-in for kotlin-reflect's shrunk Name (not served here): an identifier; e(text) makes one.
package kotlin.reflect.jvm.internal.impl.name;

public final class Name {
    private final String name;

    private Name(String name) {
        this.name = name;
    }

    public static Name e(String name) {
        return new Name(name);
    }

    public String asString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Name && ((Name) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
