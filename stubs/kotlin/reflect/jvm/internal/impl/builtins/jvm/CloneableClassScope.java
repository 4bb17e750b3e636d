// Stand-in for kotlin-reflect's CloneableClassScope (not served here): the member scope of the built-in Cloneable class.
package kotlin.reflect.jvm.internal.impl.builtins.jvm;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public class CloneableClassScope implements MemberScope {
    public final StorageManager storageManager;
    public final ClassDescriptorImpl containingClass;

    public CloneableClassScope(StorageManager storageManager, ClassDescriptorImpl containingClass) {
        this.storageManager = storageManager;
        this.containingClass = containingClass;
    }
}
