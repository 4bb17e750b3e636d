/*
 * Wraps a Play Billing client: queryProducts fetches details for the configured ids both as
 * subscriptions and as one-time products, caches the raw details and maps them to PurchaseDetails.
 * launchBillingFlow looks a product up in that cache, so it finds nothing until a query has run.
 * purchaseListener acknowledges incoming purchases and publishes them on the purchases flow. Every
 * client call dereferences the nullable client field, which must already hold a client.
 */
package billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.RecurrenceMode
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import logging.AppLog
import kotlinx.coroutines.flow.asStateFlow

class BillingManager(
        internal val context: Context,
        private val productIds: List<String>,
        internal val scope: CoroutineScope,
) : BillingListener {
    /**
     * Not assigned in this class; every method here uses it with !!, so calling one while it is
     * null throws NullPointerException.
     */
    internal var client: BillingClient? = null

    /**
     * null means no update has arrived, or an OK update carried a null list; an empty list means
     * ITEM_NOT_OWNED was reported.
     */
    internal val purchasesFlow = MutableStateFlow<List<UserPurchase>?>(null)
    val purchases = purchasesFlow.asStateFlow()

    /**
     * OK acknowledges and publishes, ITEM_NOT_OWNED publishes an empty list, and every other code
     * only logs, leaving the last published value in place.
     */
    internal val purchaseListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                when (billingResult.responseCode) {
// ok
                    BillingResponseCode.OK -> {
                        // Only unacknowledged purchases get a request; it runs asynchronously and
                        // its result is only logged, so the list below is published without
                        // waiting for it.
                        purchases?.forEach { purchase ->
                            if (!purchase.isAcknowledged) {
                                val param =
                                        AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()
                                client!!.acknowledgePurchase(param) {
                                    AppLog.d("[IAB] acknowledgePurchase: ${it.responseCode} ${it.debugMessage}")
                                }
                            }
                            AppLog.d(
                                    "[IAB] onPurchasesUpdated: Purchase: orderId:${purchase.orderId}, skus:${purchase.products} - pack:${purchase.packageName}, state=${purchase.purchaseState}"
                            )
                        }
                        // Publishes every purchase of this update, acknowledged or not.
                        purchasesFlow.value = purchases?.map { it.toUserPurchase() }
                    }
// ok, has no purchases
                    BillingResponseCode.ITEM_NOT_OWNED -> {

                        AppLog.e("[IAB] ITEM_NOT_OWNED ${billingResult.debugMessage}")
                        purchasesFlow.value = listOf()
                    }
// canceled
                    BillingResponseCode.USER_CANCELED -> {

                        AppLog.e("[IAB] USER_CANCELED ${billingResult.debugMessage}")
                    }
// rare error
                    BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        AppLog.e("[IAB] ITEM_ALREADY_OWNED ${billingResult.debugMessage}")
                    }
// unknown error
                    else -> {
                        AppLog.e("[IAB] Unhandled Error ${billingResult.responseCode}: ${billingResult.debugMessage}")
                    }
                }
            }
    /**
     * Raw details from the latest queryProducts call, kept because the store dialog needs
     * ProductDetails rather than PurchaseDetails.
     */
    private val productDetailsFlow = MutableStateFlow(listOf<ProductDetails>())

    /**
     * Acknowledges each purchase whose isAcknowledged is false, one after another in list order;
     * each call suspends until the store answers, and the answers are only logged, so a failure is
     * neither retried nor reported to the caller.
     */
    suspend fun acknowledgePurchases(purchases: ArrayList<UserPurchase>) {
        purchases.filter { !it.isAcknowledged }.map { it.purchaseToken }.also { tokens ->
            AppLog.tag("BILLING")
            AppLog.d("[IAB] ${tokens.size} Purchase(s) will be acknowledged")
            tokens.forEach {
                val param = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it).build()
                val ackResult = client!!.acknowledgePurchase(param)
                AppLog.tag("BILLING")
                AppLog.d("[IAB] acknowledgePurchase: ${ackResult.responseCode} ${ackResult.debugMessage}")
            }
        }
    }

    /**
     * Runs the two queries in sequence and replaces the cache with subscription results followed
     * by one-time results; a failed query contributes an empty list, so the result may be empty or
     * partial without any error.
     */
    suspend fun queryProducts(): List<PurchaseDetails> {
// Service query
        val subs = querySkuDetails(productIds, BillingClient.ProductType.SUBS)
        val iap = querySkuDetails(productIds, BillingClient.ProductType.INAPP)

        productDetailsFlow.value = subs + iap
        // A product with neither an infinitely recurring phase in its first offer nor a one-time
        // offer maps to null and is dropped.
        return productDetailsFlow.value.mapNotNull {
// Product metainfo
// Pricing phases of the first offer: the recurring one and the free one
            val subPeriod: PricingPhase? =
                    it.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.find { it.recurrenceMode == RecurrenceMode.INFINITE_RECURRING }
            // A free phase passes its billingPeriod to parseTrialDays; without one the empty
            // string is passed.
            val trialPeriod: PricingPhase? =
                    it.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.find { it.priceAmountMicros == 0L }
            if (subPeriod != null) {
                // Price, currency and period come from the recurring phase, not a trial phase.
                // totalPrice turns micros into units: 4990000 gives 4.99. When currencySymbol
                // returns null, isCurrencyAtTheBeginning tests against an empty string, which
                // yields true.
                PurchaseDetails(
                        sku = it.productId,
                        title = it.title,
                        type = it.productType,
                        price = subPeriod.formattedPrice,
                        description = it.description,
                        priceCurrencyCode = subPeriod.priceCurrencyCode,
                        subscriptionPeriod = subPeriod.billingPeriod,
                        originalPriceAmountMicros = subPeriod.priceAmountMicros,
                        trialDays = parseTrialDays(trialPeriod?.billingPeriod ?: ""),
                        currencySymbol = currencySymbol(subPeriod.formattedPrice),
                        subscriptionMonths =
                                (try {
                                    // Keeps only the digits and scales yearly periods by 12: "P6M"
                                    // gives 6, "P1Y" gives 1 then 12. A period without digits
                                    // leaves an empty string, whose toInt throws, so the count
                                    // falls back to 1.
                                    subPeriod.billingPeriod.replace(Regex("\\D+"), "").toInt()
                                } catch (e: NumberFormatException) {
                                    1
                                }).let { n
                                    ->
                                    if (subPeriod.billingPeriod.endsWith("Y")) n * 12 else n
                                },
                        totalPrice = subPeriod.priceAmountMicros / 1000000.0,
                        isCurrencyAtTheBeginning =
                                subPeriod.formattedPrice.startsWith(
                                        currencySymbol(subPeriod.formattedPrice) ?: ""
                                ),
                )
            } else {
                // Without a recurring phase the one-time offer is used, with an empty period and
                // zero months.
                if (it.oneTimePurchaseOfferDetails != null) {
                    PurchaseDetails(
                            sku = it.productId,
                            title = it.title,
                            type = it.productType,
                            price = it.oneTimePurchaseOfferDetails!!.formattedPrice,
                            description = it.description,
                            priceCurrencyCode = it.oneTimePurchaseOfferDetails!!.priceCurrencyCode,
                            subscriptionPeriod = "",
                            originalPriceAmountMicros =
                                    it.oneTimePurchaseOfferDetails!!.priceAmountMicros,
                            trialDays = parseTrialDays(""),
                            currencySymbol =
                                    currencySymbol(it.oneTimePurchaseOfferDetails!!.formattedPrice),
                            subscriptionMonths = 0,
                            totalPrice = it.oneTimePurchaseOfferDetails!!.priceAmountMicros / 1000000.0,
                            isCurrencyAtTheBeginning =
                                    it.oneTimePurchaseOfferDetails!!
                                            .formattedPrice
                                            .startsWith(
                                                    currencySymbol(
                                                            it.oneTimePurchaseOfferDetails!!
                                                                    .formattedPrice
                                                    ) ?: ""
                                            ),
                    )
                } else {
                    // The product is left out of the result but stays in productDetailsFlow, so
                    // launchBillingFlow can still find it.
                    null
                }
            }
        }
    }

    /**
     * Opens the store's purchase dialog for a product that queryProducts has found; null when it
     * has not.
     */
    fun launchBillingFlow(activity: Activity, productId: String): BillingResult? {
        // If an id came back in both queries, the subscription entry is found because it was
        // stored first.
        val details = productDetailsFlow.value.firstOrNull { it.productId == productId } ?: return null
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // Uses the first offer, the one queryProducts priced; products without subscription offers
        // get no token.
        details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
        // The result only tells whether the dialog could be launched; the purchase itself is
        // reported later through the client's PurchasesUpdatedListener.
        return client!!.launchBillingFlow(activity, params)
    }

    /**
     * Sends one query holding every id with the given type; each non-OK code, and an OK reply with
     * a null list, collapses to an empty list, so callers cannot tell a failure from an empty
     * catalogue.
     */
    private suspend fun querySkuDetails(skuList: List<String>, @BillingClient.ProductType skuType: String): List<ProductDetails> {

        AppLog.tag("BILLING")
        AppLog.d("[IAB] querySkuDetails sks: $skuList")

        val queryProductDetails = skuList.map {
            QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(skuType)
                    .build()
        }

        val params = QueryProductDetailsParams.newBuilder()
        val productDetailsResult: ProductDetailsResult
        params.setProductList(queryProductDetails)
        AppLog.tag("BILLING")
        AppLog.d("[IAB] querySkuDetailsAsync")
        productDetailsResult = client!!.queryProductDetails(params.build())
        // The codes are split only for logging: the first group is logged as errors, the second at
        // debug level, and codes not listed reach the else branch unlogged.
        return when (val resultCode = productDetailsResult.billingResult.responseCode) {
// not expected for a details query
            BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingResponseCode.USER_CANCELED,
            BillingResponseCode.ITEM_ALREADY_OWNED,
            BillingResponseCode.ITEM_NOT_OWNED -> {
                AppLog.tag("BILLING")
                AppLog.e("[IAB] onSkuDetailsResponse: $resultCode ${productDetailsResult.billingResult.debugMessage}")
                emptyList()
            }
// error states
            BillingResponseCode.SERVICE_DISCONNECTED,
            BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingResponseCode.BILLING_UNAVAILABLE,
            BillingResponseCode.ITEM_UNAVAILABLE,
            BillingResponseCode.DEVELOPER_ERROR,
            BillingResponseCode.ERROR -> {
                AppLog.tag("BILLING")
                AppLog.d("[IAB] onSkuDetailsResponse: $resultCode ${productDetailsResult.billingResult.debugMessage}")
                emptyList()
            }
// ok
            BillingResponseCode.OK -> {
                AppLog.tag("BILLING")
                AppLog.d("[IAB] onSkuDetailsResponse: $resultCode ${productDetailsResult.billingResult.debugMessage}")
                when (productDetailsResult.productDetailsList) {
                    null -> {
                        AppLog.tag("BILLING")
                        AppLog.d("[IAB] onSkuDetailsResponse: null SkuDetails list")
                        emptyList()
                    }
                    else -> {
                        AppLog.tag("BILLING")
                        AppLog.d("[IAB] onSkuDetailsResponse: count ${productDetailsResult.productDetailsList?.size}")
                        productDetailsResult.productDetailsList!!
                    }
                }
            }
            else -> emptyList()
        }
    }
}
