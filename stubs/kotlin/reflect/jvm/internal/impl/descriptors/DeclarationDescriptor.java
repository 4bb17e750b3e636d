// Stand-in for kotlin-reflect's DeclarationDescriptor (kotlin-reflect not on the class path).
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface DeclarationDescriptor {
}
