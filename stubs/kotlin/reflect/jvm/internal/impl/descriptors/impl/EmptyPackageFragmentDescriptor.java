// Stand-in for kotlin-reflect's EmptyPackageFragmentDescriptor (not served so): a package with no members in a module.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public class EmptyPackageFragmentDescriptor {
    public final ModuleDescriptor module;
    public final FqName fqName;

    public EmptyPackageFragmentDescriptor(ModuleDescriptor module, FqName fqName) {
        this.module = module;
        this.fqName = fqName;
    }
}
