// Stand-in for Google Play Billing's billing-ktx suspend extensions (not served here): each awaits the client's callback.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Unlike billing-ktx, these results are plain classes rather than data classes, so they have no
 * value equality or copy.
 */
class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    suspendCancellableCoroutine { c -> queryPurchasesAsync(params) { r, list -> c.resume(PurchasesResult(r, list)) } }

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCancellableCoroutine { c -> queryProductDetailsAsync(params) { r, list -> c.resume(ProductDetailsResult(r, list)) } }

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { c -> acknowledgePurchase(params) { c.resume(it) } }

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    suspendCancellableCoroutine { c -> consumeAsync(params) { r, token -> c.resume(ConsumeResult(r, token)) } }
