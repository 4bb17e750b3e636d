/*
 * Consumes one purchase by token: invoking the object builds ConsumeParams from the stored token
 * and suspends on the billing client's consumePurchase, returning its ConsumeResult.
 */
package billing

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.consumePurchase
import kotlinx.coroutines.CoroutineScope

class ConsumePurchaseLambda(
    private val purchaseToken: String,
    private val repository: BillingManager
) {

    suspend operator fun invoke(scope: CoroutineScope): ConsumeResult {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // client!! throws if the manager has no client.
        return repository.client!!.consumePurchase(consumeParams)
    }
}
