// Stand-in for kotlinx.coroutines' ClosedSendChannelException (not served so): sending to a closed channel.
package exceptions

class ChannelClosedException(message: String?) : IllegalStateException(message)
