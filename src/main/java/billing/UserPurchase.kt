/*
 * Holds one purchase as published on BillingManager's purchases flow, including the token used to
 * acknowledge it.
 */
package billing

data class UserPurchase(
        val orderId: String,
        val packageName: String,
        val skus: List<String>,
        val purchaseToken: String,
        val signature: String,
        val purchaseState: PurchaseState,
        val purchaseTime: Long,
        val isAcknowledged: Boolean,
        val isAutoRenewing: Boolean,
        val isSubscription: Boolean,
)
