// Stand-in for kotlin-reflect's FqName (not served so): a dotted name with its parent, root test and tail.
package kotlin.reflect.jvm.internal.impl.name;

public final class FqName {
    public static final FqName ROOT = new FqName("");
    private final String name;

    public FqName(String name) {
        this.name = name;
    }

    public boolean isRoot() {
        return name.isEmpty();
    }

    public FqName parent() {
        if (isRoot()) throw new IllegalStateException("root");
        int dot = name.lastIndexOf('.');
        return dot < 0 ? ROOT : new FqName(name.substring(0, dot));
    }

    public String asString() {
        return name;
    }

    /** The part of this name after prefix ("a.b.c" tail "a" is "b.c"); this name when prefix is not one of it. */
    public FqName tail(FqName prefix) {
        if (prefix.isRoot()) return this;
        if (name.equals(prefix.name)) return ROOT;
        return name.startsWith(prefix.name + ".") ? new FqName(name.substring(prefix.name.length() + 1)) : this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FqName && ((FqName) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return isRoot() ? "<root>" : name;
    }
}
