// Stand-in for DiskLruCache under a renamed name (not served so): a size-bounded store whose journal is rebuilt once redundant operations pile up.
package player

import java.io.StringWriter

class BufferedPlayer(private val maxSize: Long) {
    val entries = LinkedHashMap<String, Long>(0, 0.75f, true)
    var output: StringWriter? = StringWriter()
    var pendingCount = 0
    private var size = 0L

    fun put(key: String, length: Long) {
        size += length - (entries.put(key, length) ?: 0L)
        pendingCount++
        output?.write("CLEAN $key $length\n")
    }

    /** Drops least recently used entries until the size fits. */
    fun trim() {
        val it = entries.entries.iterator()
        while (size > maxSize && it.hasNext()) {
            val e = it.next()
            size -= e.value
            it.remove()
            pendingCount++
            output?.write("REMOVE ${e.key}\n")
        }
    }

    fun needsRebuild(): Boolean = pendingCount >= 2000 && pendingCount >= entries.size

    /** Writes a fresh journal holding only the live entries. */
    fun rebuild() {
        output = StringWriter().also { w -> entries.forEach { (k, v) -> w.write("CLEAN $k $v\n") } }
    }
}
