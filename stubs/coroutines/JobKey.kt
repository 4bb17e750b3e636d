// Stand-in for kotlinx.coroutines' Job.Key (not served so): the context key of a ScopeJob.
package coroutines

import kotlin.coroutines.CoroutineContext

object JobKey {
    @JvmField
    val instance = object : CoroutineContext.Key<ScopeJob> {}
}
