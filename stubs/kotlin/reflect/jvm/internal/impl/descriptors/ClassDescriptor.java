// Stand-in for kotlin-reflect's ClassDescriptor (not served here): a class and its type constructor.
package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public interface ClassDescriptor extends ClassifierDescriptor {
  TypeConstructor getTypeConstructor();
}
