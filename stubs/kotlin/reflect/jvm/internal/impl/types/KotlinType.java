// Stand-in for kotlin-reflect's KotlinType (not served here): a type over its constructor.
package kotlin.reflect.jvm.internal.impl.types;

public interface KotlinType extends kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker {
  TypeConstructor getConstructor();
}
