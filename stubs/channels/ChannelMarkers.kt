// Stand-in for kotlinx.coroutines' channel markers (not served so): the CLOSED symbol.
package channels

object ChannelMarkers {
    @JvmField
    val CLOSED = Any()
}
