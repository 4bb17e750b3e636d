/*
 * Turns the repository's premium flow into a StateFlow that starts collecting on the main thread
 * as soon as it is built, so state can be read at once without suspending; it reads PremiumNone
 * until the first state arrives.
 */
package premium

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import purchases.PremiumNone
import purchases.PremiumState

/** Keeps the latest premium state for the screens (their purchaseDelegate); PremiumNone until known. */
class PremiumInteractor(repository: PremiumRepository) {
    private val states: StateFlow<PremiumState> =
        repository.premiumState().stateIn(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate), SharingStarted.Eagerly, PremiumNone)

    val state: PremiumState
        get() = states.value

    fun stateFlow(): StateFlow<PremiumState> = states
}
