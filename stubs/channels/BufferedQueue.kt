// Stand-in for kotlinx.coroutines' BufferedChannel fields (not served so): its undelivered-element handler.
package channels

class BufferedQueue(val undeliveredHandler: ((Any?) -> Unit)?)
