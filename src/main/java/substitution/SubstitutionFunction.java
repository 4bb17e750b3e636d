/*
 * A Kotlin one-argument function over a LazySubstitutingClassDescriptor whose behaviour is picked
 * by mode. With mode 0 it acts as a predicate on type parameter descriptors and returns the
 * negation of N(). With any other mode it maps a SimpleType through descriptor.E0().j with
 * invariant variance, or returns the type unchanged when descriptor.d.a.e() is true.
 */
package substitution;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazySubstitutingClassDescriptor;

public final class SubstitutionFunction implements kotlin.jvm.functions.Function1<Object,Object> {

  @java.lang.Override
  public final Object invoke(final Object obj) {
    // Mode 0 returns a boxed Boolean and expects a TypeParameterDescriptor, otherwise the cast
    // throws ClassCastException. Any other value, such as 1, takes the type path.
    if (mode == 0) {
      final kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor it = (kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor) obj;
      return !it.N();
    }
    final kotlin.reflect.jvm.internal.impl.types.SimpleType type = (kotlin.reflect.jvm.internal.impl.types.SimpleType) obj;
    // A null type passes straight through as null.
    if (type == null) {
      return null;
    }
    if (this.descriptor.d.a.e()) {
      return type;
    }
    return (kotlin.reflect.jvm.internal.impl.types.SimpleType) this.descriptor.E0().j(type, kotlin.reflect.jvm.internal.impl.types.Variance.INVARIANT);
  }

  public final LazySubstitutingClassDescriptor descriptor;

  /** Selects the function: 0 is the type parameter filter, anything else substitutes the type. */
  public final int mode;

  /**
   * The mode is stored without checking, so every nonzero value behaves the same.
   */
  public SubstitutionFunction(final kotlin.reflect.jvm.internal.impl.descriptors.impl.LazySubstitutingClassDescriptor descriptor, final int mode) {
    super();
    this.descriptor = descriptor;
    this.mode = mode;
  }
}
