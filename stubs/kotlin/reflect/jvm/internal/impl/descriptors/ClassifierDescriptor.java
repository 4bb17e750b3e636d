// Stand-in for kotlin-reflect's ClassifierDescriptor (not served in this form): a declaration with its original.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface ClassifierDescriptor {
  ClassifierDescriptor getOriginal();
}
