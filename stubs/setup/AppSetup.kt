// Stand-in for Play Core's SplitCompat.install (not served here): initialize reports the app ready, as it ships no feature modules to load.
package setup

import android.content.Context

object AppSetup {
    fun initialize(context: Context): Boolean = true
}
