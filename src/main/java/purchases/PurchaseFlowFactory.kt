package purchases

import billing.BillingClientManager
import billing.BillingClientManagerImpl
import dispatchers.CoroutineDispatcherProvider
import flows.StateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.resultflow.SuccessResult
import storage.SettingsKey
import storage.SettingsStore

class PurchaseFlowFactory(
    private val preferenceStorage: SettingsKey,
    private val billingClientManager: BillingClientManager,
    dispatcherProvider: CoroutineDispatcherProvider
) : StateHolder<Unit, SuccessResult<PremiumState>>(dispatcherProvider) {

    override fun create(parameters: Unit): Flow<SuccessResult<PremiumState>> {
        // Both casts need the concrete billing manager and settings store, and other
        // implementations fail here.
        val premiumFlow =
            (billingClientManager as BillingClientManagerImpl).premiumItemsFlow
        val trialFlow =
            (preferenceStorage as SettingsStore).trialActiveFlow
        val combiner = PurchaseStateCombiner()
        // combine waits until both flows have emitted once, then recomputes the state whenever
        // either emits.
        return combine(premiumFlow, trialFlow, combiner)
    }
}
