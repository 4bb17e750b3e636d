// Stand-in for kotlinx.coroutines' InvokeOnCompletion node (not served so): holds the handler run when a job completes.
package coroutines

class CompletionNode(val handler: (Throwable?) -> Any?)
