// Stand-in for Play Core apksig's memory-mapped file DataSource (not served here): maps the asked range of the file and digests it.
package apksig

import java.nio.channels.FileChannel
import java.security.MessageDigest

class ChannelSection(private val channel: FileChannel, private val start: Long, private val length: Long) : DataSource {
    override fun size(): Long = length

    override fun updateDigest(digests: Array<MessageDigest>, offset: Long, size: Int) {
        val region = channel.map(FileChannel.MapMode.READ_ONLY, start + offset, size.toLong())
        for (digest in digests) {
            region.position(0)
            digest.update(region)
        }
    }
}
