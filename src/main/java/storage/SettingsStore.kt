package storage
import android.content.Context
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
class SettingsStore(val context: Context) {
    val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    val flow = callbackFlow<Unit> {
        val l = android.content.SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(Unit) }
        preferences.registerOnSharedPreferenceChangeListener(l); awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(l) }
    }
}
