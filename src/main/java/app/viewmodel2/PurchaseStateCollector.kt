package app.viewmodel2

import android.widget.Button
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.resultflow.SuspendBlock
import kotlin.coroutines.Continuation
import net.elrilin.live.wallpaper.ui.purchases.PurchasesFragment
import purchases.PremiumNone

/**
 * While the purchase screen is at least in [state]: puts the offer's price on the button and
 * lets it buy only while the user has no premium.
 */
class PurchaseStateCollector(
    private val owner: PurchasesFragment,
    private val state: Lifecycle.State,
    private val completion: Continuation<Unit>?,
    private val fragment: PurchasesFragment,
    private val button: Button,
) : SuspendBlock {
    override suspend fun run() {
        owner.viewLifecycleOwner.repeatOnLifecycle(state) {
            fragment.bindPurchaseButton(button)
            fragment.premiumState.collect { premium -> button.isEnabled = premium == PremiumNone }
        }
    }
}
