/*
 * Builds the premium state stream by joining the billing manager's purchases, wrapped in
 * PurchaseFlow, with the settings store's trial flag flow. StateHolder calls create with no
 * parameters, and each time either source emits, PurchaseStateCombiner turns the latest pair into
 * a SuccessResult.
 */
package purchases

import billing.BillingManager
import dispatchers.CoroutineDispatcherProvider
import flow.PurchaseFlow
import state.StateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.resultflow.SuccessResult
import storage.SettingsKey
import storage.SettingsStore

class PurchaseFlowFactory(
    private val preferenceStorage: SettingsKey,
    private val billingClientManager: BillingManager,
    dispatcherProvider: CoroutineDispatcherProvider
) : StateHolder<Unit, SuccessResult<PremiumState>>(dispatcherProvider) {

    override fun create(parameters: Unit): Flow<SuccessResult<PremiumState>> {
        // The cast needs the concrete settings store, and other implementations fail here.
        val premiumFlow =
            PurchaseFlow(billingClientManager.purchases)
        val trialFlow =
            (preferenceStorage as SettingsStore).trialActivatedFlow
        val combiner = PurchaseStateCombiner()
        // combine emits nothing until both flows have produced at least one value, then re-runs
        // the combiner on every later emission from either side.
        return combine(premiumFlow, trialFlow, combiner)
    }
}
