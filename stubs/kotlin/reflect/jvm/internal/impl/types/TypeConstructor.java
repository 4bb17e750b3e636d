// Stand-in for kotlin-reflect's TypeConstructor (not served here): its declaring classifier (b() under the shrunk name) and supertypes.
package kotlin.reflect.jvm.internal.impl.types;

import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

public interface TypeConstructor {
  ClassifierDescriptor getDeclarationDescriptor();

  Collection<KotlinType> getSupertypes();

  default ClassifierDescriptor b() {
    return getDeclarationDescriptor();
  }
}
