// Stand-in for kotlinx.coroutines' BufferedChannel under its renamed name (not served so): hands on to a kotlinx Channel.
package channels

import kotlinx.coroutines.channels.Channel

class MessageChannel(capacity: Int) : MessageSource {
    val channel = Channel<Any?>(capacity)

    fun trySend(element: Any?): Any? {
        val result = channel.trySend(element)
        return if (result.isClosed) ClosedResult(result.exceptionOrNull()) else if (result.isFailure) FailedResult() else Unit
    }

    fun poll(): Any? {
        val result = channel.tryReceive()
        return if (result.isClosed) ClosedResult(result.exceptionOrNull()) else if (result.isFailure) FailedResult() else result.getOrNull()
    }

    fun close(cause: Throwable?): Boolean = channel.close(cause)

    override suspend fun receive(): Any? = channel.receive()
}
