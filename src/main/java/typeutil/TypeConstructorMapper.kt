/*
 * Exposes TypeUtils.h as a function value of type (UnwrappedType) -> Any?, returning whatever h
 * gives.
 */
package typeutil

import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object TypeConstructorMapper : (UnwrappedType) -> Any? {
    override fun invoke(type: UnwrappedType): Any? {
        return TypeUtils.h(type)
    }
}
