/*
 * Maps the latest purchase list and trial flag to one premium state wrapped in SuccessResult.
 */
package purchases

import app.resultflow.SuccessResult

class PurchaseStateCombiner : suspend (List<Any?>, Boolean) -> SuccessResult<PremiumState> {
    override suspend operator fun invoke(
        premiumItems: List<Any?>,
        trialActive: Boolean
    ): SuccessResult<PremiumState> {
        // A purchase wins over the trial: one item with trialActive true still gives
        // PremiumPurchased.
        val state = when {
            premiumItems.isNotEmpty() -> PremiumPurchased
            trialActive -> PremiumRestored
            else -> PremiumNone
        }
        return SuccessResult(state)
    }
}
