/*
 * Builds the premium state with PurchaseFlowFactory, which gets the storage, the billing and its
 * own dispatcher provider; each premiumState call creates a new flow, keeps only its data and runs
 * that upstream work on the injected dispatcher.
 */
package premium

import billing.Billing
import dispatchers.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import purchases.PremiumState
import purchases.PurchaseFlowFactory
import storage.Storage

/** The premium state as purchases and the trial flag give it (PurchaseFlowFactory). */
class PremiumRepository(storage: Storage, billing: Billing, private val dispatcher: CoroutineDispatcher) {
    private val factory = PurchaseFlowFactory(storage, billing, CoroutineDispatcherProvider())

    fun premiumState(): Flow<PremiumState> = factory.create(Unit).map { it.data }.flowOn(dispatcher)
}
