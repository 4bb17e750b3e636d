/*
 * Predicate over an unwrapped type that is true when the classifier from K0().b() is a type alias
 * descriptor or a type parameter descriptor, and false when it is null or anything else.
 */
package typeutil

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object AliasOrTypeParamCheck : (UnwrappedType) -> Boolean {
    override fun invoke(type: UnwrappedType): Boolean {
        val classifier = type.K0().b()

        return classifier != null && (classifier is TypeAliasDescriptor || classifier is TypeParameterDescriptor)
    }
}
