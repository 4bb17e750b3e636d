// Stand-in for kotlin-reflect's shrunk ConstructorDescriptor (not served here): W() whether it is primary, e() the class it constructs.
package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.name.Name;

public class ConstructorDescriptor extends FunctionDescriptor {
    private final boolean primary;
    private final ClassifierDescriptorWithTypeParameters constructedClass;

    public ConstructorDescriptor(String jvmDescriptor, boolean primary, ClassifierDescriptorWithTypeParameters constructedClass) {
        super(Name.e("<init>"), jvmDescriptor);
        this.primary = primary;
        this.constructedClass = constructedClass;
    }

    public boolean W() {
        return primary;
    }

    public ClassifierDescriptorWithTypeParameters e() {
        return constructedClass;
    }
}
