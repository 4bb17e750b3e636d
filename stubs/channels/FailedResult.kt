// Stand-in for kotlinx.coroutines' ChannelResult.Failed (not served so): a send or poll that got nothing.
package channels

open class FailedResult
