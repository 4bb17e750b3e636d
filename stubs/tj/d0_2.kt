// Stand-in for kotlinx-coroutines' shrunk CoroutineScope (not served under this name): w() is the scope's context.
package tj

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

interface d0_2 : CoroutineScope {
    fun w(): CoroutineContext

    override val coroutineContext: CoroutineContext get() = w()
}
