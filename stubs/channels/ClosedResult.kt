// Stand-in for kotlinx.coroutines' ChannelResult.Closed (not served so): a failed result of a closed channel, with its cause.
package channels

class ClosedResult(val cause: Throwable?) : FailedResult()
