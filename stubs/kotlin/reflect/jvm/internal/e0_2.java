// Stand-in for kotlin-reflect's shrunk KPackageImpl.Data (not served here): c lazily gives the package's ReflectKotlinClass.
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class e0_2 {
    public final Function0<Object> c;

    public e0_2(Function0<Object> kotlinClass) {
        this.c = kotlinClass;
    }
}
