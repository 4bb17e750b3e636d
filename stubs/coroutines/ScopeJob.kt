// Stand-in for kotlinx.coroutines' Job as a context element (not served so): the element found under JobKey.instance.
package coroutines

import kotlin.coroutines.CoroutineContext

interface ScopeJob : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = JobKey.instance
}
