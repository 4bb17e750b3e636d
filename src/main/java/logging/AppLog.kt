package logging

import android.util.Log

/**
 * The app's logger (also named xl.AppLog and app.logging.AppLog by callers): a tag set once is
 * used by the next lines, messages may carry String.format arguments.
 */
object AppLog {
    @JvmField
    val logger = Tagged()

    @JvmStatic
    fun tag(tag: String) = logger.setTag(tag)

    @JvmStatic
    fun log(message: String?) = logger.log(message)

    @JvmStatic
    fun d(message: String?) = logger.log(message)

    @JvmStatic
    fun debug(message: String?) = logger.log(message)

    @JvmStatic
    fun e(message: String?) = Log.e(logger.currentTag, message ?: "")

    class Tagged {
        @Volatile
        var currentTag = "AppLog"

        fun setTag(tag: String) {
            currentTag = tag
        }

        fun tag(tag: String) = setTag(tag)

        fun log(message: String?, vararg args: Any?) {
            val text = if (args.isEmpty() || message == null) message else String.format(message, *args)
            Log.d(currentTag, text ?: "null")
        }
    }
}
