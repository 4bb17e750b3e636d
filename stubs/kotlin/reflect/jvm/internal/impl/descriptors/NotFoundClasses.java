// Stand-in for kotlin-reflect's NotFoundClasses (not served so): the module whose missing classes it stands in for.
package kotlin.reflect.jvm.internal.impl.descriptors;

public class NotFoundClasses {
    private final ModuleDescriptor module;

    public NotFoundClasses(ModuleDescriptor module) {
        this.module = module;
    }

    public ModuleDescriptor getModule() {
        return module;
    }
}
