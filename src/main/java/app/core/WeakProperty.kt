/*
 * Delegated property that holds its value only through a WeakReference, so a read returns null
 * once the object has been garbage collected.
 */
package app.core

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WeakProperty<in R, T : Any> : ReadWriteProperty<R, T?> {
    var ref: WeakReference<T>? = null

    override fun getValue(thisRef: R, property: KProperty<*>): T? = ref?.get()

    override fun setValue(thisRef: R, property: KProperty<*>, value: T?) {
        // Assigning null drops the reference entirely instead of wrapping null.
        ref = value?.let { WeakReference(it) }
    }
}
