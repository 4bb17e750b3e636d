// Stand-in for kotlin-reflect's ClassOrPackageFragmentDescriptor (not served here): a class or package fragment with its annotations.
package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

public class ClassOrPackageFragmentDescriptor implements DeclarationDescriptor {
    public final Annotations annotations;

    public ClassOrPackageFragmentDescriptor(Annotations annotations) {
        this.annotations = annotations;
    }
}
