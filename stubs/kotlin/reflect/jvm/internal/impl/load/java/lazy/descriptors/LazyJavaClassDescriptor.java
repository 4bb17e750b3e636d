// Stand-in for kotlin-reflect's shrunk LazyJavaClassDescriptor (not served here): a Java class in a resolver context (n), its Java class (l), e_5() where it is declared.
package kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;

public class LazyJavaClassDescriptor {
    public final LazyJavaResolverContext n;
    public final Object l;
    public final ClassDescriptor additionalSupertypeClassDescriptor;
    private final DeclarationDescriptor containingDeclaration;

    public LazyJavaClassDescriptor(LazyJavaResolverContext outerContext, DeclarationDescriptor containingDeclaration, Object jClass, ClassDescriptor additionalSupertypeClassDescriptor) {
        this.n = outerContext;
        this.containingDeclaration = containingDeclaration;
        this.l = jClass;
        this.additionalSupertypeClassDescriptor = additionalSupertypeClassDescriptor;
    }

    public DeclarationDescriptor e_5() {
        return containingDeclaration;
    }
}
