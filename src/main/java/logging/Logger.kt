package logging

import android.util.Log

/** Error and formatted debug lines under the "Logger" tag. */
class Logger {
    fun debug(format: String, vararg args: Any?) {
        Log.d(TAG, String.format(format, *args))
    }

    companion object {
        private const val TAG = "Logger"

        @JvmField
        val instance = Logger()

        @JvmStatic
        fun error(throwable: Throwable, message: String) {
            Log.e(TAG, message, throwable)
        }
    }
}
