/*
 * Delegates a nullable String property to SharedPreferences under key, obtained lazily. A missing
 * key reads as null, and setting null through putString removes the key.
 */
package preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPreferenceDelegate(
    private val prefs: Lazy<SharedPreferences>,
    private val key: String
) : ReadWriteProperty<Any, String?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.value.getString(key, null)
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        val editor = prefs.value.edit()
        editor.putString(key, value)
        editor.apply()
    }
}
