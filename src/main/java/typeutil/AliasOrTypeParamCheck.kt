package typeutil

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

/**
 * True when b() is a type alias or a type parameter descriptor; a null b() gives false.
 */
object AliasOrTypeParamCheck : (UnwrappedType) -> Boolean {
    override fun invoke(type: UnwrappedType): Boolean {
        val name = type.K0().b()

        return name != null && (name is TypeAliasDescriptor || name is TypeParameterDescriptor)
    }
}
