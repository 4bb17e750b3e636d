/*
 * Delegates a Boolean property to SharedPreferences under key, obtained lazily on first access. A
 * missing key reads as false, and writes use apply, which does not wait for the disk write.
 */
package preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreferenceDelegate(
    private val prefs: Lazy<SharedPreferences>,
    private val key: String
) : ReadWriteProperty<Any, Boolean> {
    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ) = prefs.value.getBoolean(key, false)

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Boolean
    ) {
        val editor = prefs.value.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }
}
