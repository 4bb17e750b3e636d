// Stand-in for kotlin-reflect's KotlinBuiltIns (not served so): the Any type and array types named by their classifiers.
package kotlin.reflect.jvm.internal.impl.builtins;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public class KotlinBuiltIns {
    /** The type kotlin.Any. */
    public FqName u() {
        return new FqName("kotlin.Any");
    }

    /** The type kotlin.Any as a type (anyType). */
    public SimpleType e() {
        return new SimpleType("kotlin.Any", null);
    }

    /** The built-in class of the given name. */
    public ClassDescriptorImpl i(FqName fqName) {
        String name = fqName.asString();
        return new ClassDescriptorImpl(null, Name.e(name.substring(name.lastIndexOf('.') + 1)), Modality.FINAL, ClassKind.CLASS, List.of(e()), null);
    }

    /** The array type of the given element type. */
    public String g(Object elementType) {
        return "kotlin.Array<" + elementType + ">";
    }
}
