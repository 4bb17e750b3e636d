/*
 * Collects AutoCloseable objects in insertion order under a monitor lock. Once closed is set, any
 * newly registered closeable is closed at once instead of being kept.
 */
package app.resources

import locks.Monitor

class CloseableRegistry {

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                // A close failure is rethrown wrapped in RuntimeException, so it reaches the
                // caller of register.
                throw RuntimeException(e)
            }
        }
    }

    val lock = Monitor(17)
    @Volatile
    var closed = false

    val closeables = LinkedHashSet<AutoCloseable>()
    val resources = LinkedHashMap<Any, Any>()

    // Once closed, new closeables are closed right away instead of being kept
    fun register(closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) {
            closeables.add(closeable)
        }
    }
}
