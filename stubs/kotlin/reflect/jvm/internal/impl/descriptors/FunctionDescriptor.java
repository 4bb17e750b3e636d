// Stand-in for kotlin-reflect's FunctionDescriptor (not served here): a function by name and JVM descriptor, e.g. "(I)V".
package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.name.Name;

public class FunctionDescriptor implements DeclarationDescriptor {
    public final Name name;
    public final String jvmDescriptor;

    public FunctionDescriptor(Name name, String jvmDescriptor) {
        this.name = name;
        this.jvmDescriptor = jvmDescriptor;
    }

    @Override
    public String toString() {
        return "fun " + name + jvmDescriptor;
    }
}
