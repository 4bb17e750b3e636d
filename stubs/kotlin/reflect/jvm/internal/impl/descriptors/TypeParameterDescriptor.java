// Stand-in for kotlin-reflect's TypeParameterDescriptor (kotlin-reflect not on the class path; shrunk member names): e_5() is where it is declared, N() whether it is captured from an outer declaration.
package kotlin.reflect.jvm.internal.impl.descriptors;

public class TypeParameterDescriptor implements DeclarationDescriptor {
    private final DeclarationDescriptor container;
    private final boolean captured;

    public TypeParameterDescriptor(DeclarationDescriptor container, boolean captured) {
        this.container = container;
        this.captured = captured;
    }

    public DeclarationDescriptor e_5() {
        return container;
    }

    public boolean N() {
        return captured;
    }
}
