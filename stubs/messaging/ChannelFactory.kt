// Stand-in for kotlinx.coroutines' Channel() factory under a renamed name (not served so): makes a MessageChannel of that capacity.
package messaging

import channels.MessageChannel

object ChannelFactory {
    @JvmStatic
    fun create(capacity: Int, onBufferOverflow: Any?, flags: Int): MessageChannel = MessageChannel(capacity)
}
