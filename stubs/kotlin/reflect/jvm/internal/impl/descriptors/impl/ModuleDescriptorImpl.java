// Stand-in for kotlin-reflect's ModuleDescriptorImpl (not served so): a module whose package views are made once per name.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

/**
 * Gives each package name one memoized package view with no members, unlike kotlin-reflect, whose
 * views lazily resolve the package's contents.
 */
public class ModuleDescriptorImpl extends ModuleDescriptor {
    public interface PackageViewFactory {
        Object compute(ModuleDescriptorImpl module, FqName fqName, StorageManager storageManager);
    }

    private final StorageManager storageManager = new StorageManager();
    private final PackageViewFactory packageViewDescriptorFactory =
            (module, fqName, storage) -> storage.compute(fqName, name -> new EmptyPackageFragmentDescriptor(module, (FqName) name));

    public ModuleDescriptorImpl(KotlinBuiltIns builtIns) {
        super(builtIns);
    }

    public StorageManager getStorageManager() {
        return storageManager;
    }

    public PackageViewFactory getPackageViewDescriptorFactory() {
        return packageViewDescriptorFactory;
    }
}
