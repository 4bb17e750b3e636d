// Stand-in for kotlin-reflect's JvmBuiltInsCustomizer (not served here): f gives a built-in class's Java analogue, or null.
package kotlin.reflect.jvm.internal.impl.builtins.jvm;

import java.util.Map;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public class JvmBuiltInsCustomizer {
  private final Map<ClassDescriptor, ClassDescriptor> javaAnalogues;

  public JvmBuiltInsCustomizer(Map<ClassDescriptor, ClassDescriptor> javaAnalogues) {
    this.javaAnalogues = javaAnalogues;
  }

  public ClassDescriptor f(ClassDescriptor descriptor) {
    return javaAnalogues.get(descriptor);
  }
}
