// Stand-in for kotlin-reflect's ClassifierDescriptor (not served here): a declaration with its original.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface ClassifierDescriptor extends DeclarationDescriptor {
  ClassifierDescriptor getOriginal();
}
