// Stand-in for kotlin-reflect's ModuleDescriptor (not served so): a module with its built-ins.
package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

public class ModuleDescriptor {
    private final KotlinBuiltIns builtIns;

    public ModuleDescriptor(KotlinBuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    public KotlinBuiltIns getBuiltIns() {
        return builtIns;
    }

    public KotlinBuiltIns l() {
        return builtIns;
    }
}
