/*
 * Pairs a Context with optional StoreData; the companion holds a weakly keyed map.
 */
package app.store

import android.content.Context
import java.util.WeakHashMap

internal class ContextBinding(val context: Context, val store: StoreData?) {
    internal companion object {
        val instances = WeakHashMap<Any, Any>()
    }
}
