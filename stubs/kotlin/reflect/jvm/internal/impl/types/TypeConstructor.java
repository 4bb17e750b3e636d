// Stand-in for kotlin-reflect's TypeConstructor (kotlin-reflect not on the class path; shrunk member names): b() is its declaration descriptor, or null.
package kotlin.reflect.jvm.internal.impl.types;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

public class TypeConstructor {
    private final DeclarationDescriptor descriptor;

    public TypeConstructor(DeclarationDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public DeclarationDescriptor b() {
        return descriptor;
    }
}
