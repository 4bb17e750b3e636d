// Stand-in for kotlinx.coroutines' CompletedExceptionally (not served so): the state of a job that ended with a throwable.
package coroutines

class FailedState(val handled: Boolean, val cause: Throwable)
