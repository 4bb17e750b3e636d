// Stand-in for kotlin-reflect's TypeParameterDescriptor (kotlin-reflect not on the class path; shrunk member names): e_5() is where it is declared, N() whether it is captured from an outer declaration.
package kotlin.reflect.jvm.internal.impl.descriptors;

public class TypeParameterDescriptor implements ClassifierDescriptor {
    private final ClassifierDescriptor container;
    private final boolean captured;

    public TypeParameterDescriptor(ClassifierDescriptor container, boolean captured) {
        this.container = container;
        this.captured = captured;
    }

    @Override
    public ClassifierDescriptor getOriginal() {
        return this;
    }

    public ClassifierDescriptor e_5() {
        return container;
    }

    public boolean N() {
        return captured;
    }
}
