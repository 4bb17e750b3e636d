// Stand-in for an obfuscated Timber-like logger (not served here): a.a writes a debug line to android.util.Log.
package xl

import android.util.Log

class d_2 {
    fun a(message: String) {
        Log.d("xl", message)
    }

    companion object {
        @JvmField
        val a = d_2()
    }
}
