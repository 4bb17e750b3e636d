/*
 * Function object that turns a KotlinType into its toString text.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType

object TypeStringifier : (KotlinType) -> String {
    override fun invoke(type: KotlinType): String = type.toString()
}
