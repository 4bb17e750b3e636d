// Stand-in for kotlinx.coroutines' ReceiveChannel under its renamed name (not served so): suspends until an element arrives.
package channels

interface MessageSource {
    suspend fun receive(): Any?
}
