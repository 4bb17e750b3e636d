/*
 * Bridges the Play Billing connection callback to a suspended caller. On a successful setup it
 * starts a background load of subscription and one-time purchases, converts them to UserPurchase,
 * requests acknowledgement and publishes them to the manager's purchasesFlow. The caller's
 * continuation is resumed whether setup succeeds, fails or disconnects.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import logging.AppLog
import app.resultflow.FlowLauncher

class BillingSetupListener(
    private val repository: BillingManager,
    private val continuation: CancellableContinuation<Unit>
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The query runs in a coroutine on repository.scope with the IO dispatcher, so this
            // callback returns without waiting for purchases to load.
            FlowLauncher.launchCollect(repository.scope, Dispatchers.IO, {
                val purchases = mutableMapOf<String, List<Purchase>>()

                AppLog.tag("BILLING")
                AppLog.log("[IAB] queryPurchases: SUBS & IN_APP")
                // client!! throws if the manager's client is null; the two queries run one after
                // the other, subscriptions first.
                val subsQueryResult = repository.client!!.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
                val onetimeQueryResult = repository.client!!.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
                purchases[BillingClient.ProductType.SUBS] = subsQueryResult.purchasesList
                purchases[BillingClient.ProductType.INAPP] = onetimeQueryResult.purchasesList

                // Each purchaseState integer is matched to the PurchaseState constant with that
                // ordinal, so the enum's declaration order must follow the library's values; an
                // unmatched integer becomes UNSPECIFIED_STATE, and a null orderId becomes an empty
                // string.
                val mappedPurchases = purchases.mapValues { map ->
                    map.value.map { purchase ->
                        UserPurchase(
                            orderId = purchase.orderId ?: "",
                            packageName = purchase.packageName,
                            skus = purchase.products,
                            purchaseToken = purchase.purchaseToken,
                            signature = purchase.signature,
                            purchaseState = PurchaseState.values()
                                .firstOrNull { item -> item.ordinal == purchase.purchaseState }
                                ?: PurchaseState.UNSPECIFIED_STATE,
                            purchaseTime = purchase.purchaseTime,
                            isAcknowledged = purchase.isAcknowledged,
                            isAutoRenewing = purchase.isAutoRenewing,
                            isSubscription = map.key == BillingClient.ProductType.SUBS
                        )
                    }
                }
                // mutableMapOf keeps insertion order, so subscriptions come before one-time
                // purchases in the flattened list.
                val allPurchases = mappedPurchases.values.flatten()
                // Acknowledgement is requested on a fresh ArrayList copy before the list is
                // published.
                repository.acknowledgePurchases(ArrayList(allPurchases))
                repository.purchasesFlow.value = allPurchases
            })

        } else {
            repository.purchasesFlow.value = listOf() // Error, cant load purchases
        }
        // The resume happens right after the launch, so the caller may continue before
        // purchasesFlow is filled; isActive prevents a second resume, which would throw.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

    /**
     * A lost connection releases the waiting caller but leaves purchasesFlow unchanged.
     */
    override fun onBillingServiceDisconnected() {
        AppLog.tag("BILLING")
        AppLog.log("[IAB] Billing Service disconnected")
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
