// Stand-in for Crashlytics' CommonUtils.closeQuietly (not served here): closes, ignoring a failure.
package ioutils

import java.io.Closeable

object Streams {
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }
}
