// Stand-in for kotlin-reflect's shrunk JvmBuiltInClassDescriptorFactory (not served here): the module (a), the function giving the class that holds Cloneable (b), Cloneable's name (g).
package kotlin.reflect.jvm.internal.impl.builtins.jvm;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;

public class JvmBuiltInClassDescriptorFactory {
    public static final Name g = Name.e("Cloneable");
    public final ModuleDescriptor a;
    public final Function1<ModuleDescriptor, Object> b;

    public JvmBuiltInClassDescriptorFactory(ModuleDescriptor moduleDescriptor, Function1<ModuleDescriptor, Object> computeContainingDeclaration) {
        this.a = moduleDescriptor;
        this.b = computeContainingDeclaration;
    }
}
