// Stand-in for kotlin-reflect's KotlinTypeMarker (not served here): any type.
package kotlin.reflect.jvm.internal.impl.types.model;

public interface KotlinTypeMarker {
}
