// Stand-in for kotlin-reflect's DeclarationDescriptor (not served here): any declaration.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface DeclarationDescriptor {
}
