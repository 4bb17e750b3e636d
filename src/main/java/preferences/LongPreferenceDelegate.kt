/*
 * Delegates a Long property to SharedPreferences under key, obtained lazily on first access. A
 * missing key reads as 0, the same as a stored 0, and writes use apply.
 */
package preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPreferenceDelegate(
    private val prefs: Lazy<SharedPreferences>,
    private val key: String
) : ReadWriteProperty<Any, Long> {
    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ) = prefs.value.getLong(key, 0L)

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Long
    ) {
        val editor = prefs.value.edit()
        editor.putLong(key, value)
        editor.apply()
    }
}
