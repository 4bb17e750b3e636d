/*
 * Holds one product's display and pricing data as built by BillingManager.queryProducts, with
 * empty period and zero months for one-time products.
 */
package billing

data class PurchaseDetails(
        val sku: String,
        val title: String,
        val type: String,
        val price: String,
        val description: String,
        val priceCurrencyCode: String,
        val subscriptionPeriod: String,
        val originalPriceAmountMicros: Long,
        val trialDays: Int,
        val currencySymbol: String?,
        val subscriptionMonths: Int,
        val totalPrice: Double,
        val isCurrencyAtTheBeginning: Boolean,
) {
    /**
     * True only for a period of exactly one year; "P2Y" gives false.
     */
    val isAnnual: Boolean = subscriptionPeriod == "P1Y"
}
