// Stand-in for kotlinx.coroutines' CoroutineScope under its renamed name (not served so): a scope that also answers context()/getContext().
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

interface TaskScope : CoroutineScope {
    fun context(): CoroutineContext = coroutineContext

    fun getContext(): CoroutineContext = coroutineContext
}

fun TaskScope(context: CoroutineContext): TaskScope = object : TaskScope {
    override val coroutineContext = context
}
