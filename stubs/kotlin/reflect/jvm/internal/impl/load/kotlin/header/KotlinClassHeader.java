// Stand-in for kotlin-reflect's shrunk KotlinClassHeader (not served here): a class file's kind (a) and, for a multifile part, its facade's name (f).
package kotlin.reflect.jvm.internal.impl.load.kotlin.header;

public class KotlinClassHeader {
    public enum Kind { CLASS, FILE_FACADE, MULTIFILE_CLASS_PART }

    public final Kind a;
    public final String f;

    public KotlinClassHeader(Kind kind, String multifileClassName) {
        this.a = kind;
        this.f = multifileClassName;
    }
}
