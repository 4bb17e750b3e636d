// Stand-in for kotlinx.coroutines' ChannelResult.Failed under a second name (not served so): the same type as FailedResult.
package channels

typealias FailedPoll = FailedResult
