package billing

import com.android.billingclient.api.Purchase

/**
 * Mappings from the billing library's answers to the app's purchase model.
 */
interface BillingListener {
    fun Purchase.toUserPurchase() = UserPurchase(
        orderId = orderId ?: "",
        packageName = packageName,
        skus = products,
        purchaseToken = purchaseToken,
        signature = signature,
        purchaseState = PurchaseState.values().firstOrNull { it.ordinal == purchaseState } ?: PurchaseState.UNSPECIFIED_STATE,
        purchaseTime = purchaseTime,
        isAcknowledged = isAcknowledged,
        isAutoRenewing = isAutoRenewing,
        isSubscription = isAutoRenewing,
    )

    /** Days of an ISO 8601 billing period such as P3D, P1W or P1M; 0 for none. */
    fun parseTrialDays(period: String): Int =
        Regex("(\\d+)([DWMY])").findAll(period).sumOf { match ->
            val n = match.groupValues[1].toInt()
            when (match.groupValues[2]) {
                "W" -> n * 7
                "M" -> n * 30
                "Y" -> n * 365
                else -> n
            }
        }

    /** The currency sign of a formatted price ("$" of "$2.99", "€" of "2,99 €"), or null. */
    fun currencySymbol(price: String): String? = Regex("[^\\d.,\\s\\u00A0]+").find(price)?.value
}
