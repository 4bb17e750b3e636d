/*
 * Gives a Handler bound to the main looper and a check for whether the caller is running on the
 * main thread.
 */
package app.core

import android.os.Handler
import android.os.Looper

object MainThreadUtil {

    val mainHandler = Handler(Looper.getMainLooper())

    fun isMainThread(): Boolean {
        return Thread.currentThread() == Looper.getMainLooper().thread
    }
}
