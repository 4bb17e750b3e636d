/*
 * Predicate that is true only when the classifier from K0().b() is a type parameter descriptor
 * whose e_5() result is a type alias descriptor; a null or any other classifier gives false.
 */
package typeutil

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object TypeParamAliasCheck : (UnwrappedType) -> Boolean {
    override fun invoke(type: UnwrappedType): Boolean {
        val classifier = type.K0().b()

        @Suppress("USELESS_IS_CHECK")
        return (classifier != null && classifier is TypeParameterDescriptor && classifier.e_5() is TypeAliasDescriptor)
    }
}
