// Stand-in for in-app messaging's headless Logging (not served here): debug logs under FIAM.Headless.
package shared

import android.util.Log

object Logging {
    @JvmStatic
    fun logd(message: String) {
        if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {
            Log.d("FIAM.Headless", message)
        }
    }
}
