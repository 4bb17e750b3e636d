// Stand-in for kotlin-reflect's shrunk ClassId (not served here): a class id such as "a/b/Outer.Inner"; c() gives it as text.
package kotlin.reflect.jvm.internal.impl.name;

public final class ClassId {
    private final String id;

    public ClassId(String id) {
        this.id = id;
    }

    public String c() {
        return id;
    }
}
