package flow

import billing.UserPurchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** The purchase lists of the billing manager, from the first known one on. */
class PurchaseFlow(purchaseUpdates: Flow<List<UserPurchase>?>) : Flow<List<UserPurchase>> by purchaseUpdates.filterNotNull()
