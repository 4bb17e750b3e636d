// Stand-in for kotlinx.coroutines' CoroutineScope under a second renamed name (not served so): the same type as TaskScope.
package coroutines

typealias FlowCollector = TaskScope
