// Stand-in for kotlin-reflect's ClassifierDescriptorWithTypeParameters (not served here): a class by its id, inline or not.
package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

public class ClassifierDescriptorWithTypeParameters implements DeclarationDescriptor {
    public final ClassId classId;
    public final boolean inline;

    public ClassifierDescriptorWithTypeParameters(ClassId classId, boolean inline) {
        this.classId = classId;
        this.inline = inline;
    }
}
