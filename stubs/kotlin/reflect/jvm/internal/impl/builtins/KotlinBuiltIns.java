// Stand-in for kotlin-reflect's KotlinBuiltIns (not served so): the Any type and array types named by their classifiers.
package kotlin.reflect.jvm.internal.impl.builtins;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public class KotlinBuiltIns {
    /** The type kotlin.Any. */
    public FqName u() {
        return new FqName("kotlin.Any");
    }

    /** The array type of the given element type. */
    public String g(Object elementType) {
        return "kotlin.Array<" + elementType + ">";
    }
}
