/*
 * Shows the premium purchase screen. onCreateView inflates the binding, which is held until
 * onDestroyView clears it. onViewCreated runs a ScenesLoader over the remote config inside a
 * liveData builder, observed through SceneObserver kind 2, the same observer setScreenLayoutStyle
 * uses. bindPurchaseButton is a suspend call that queries the billing manager's products before it
 * wires the button.
 */
package net.elrilin.live.wallpaper.ui.purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import app.holiday.SceneObserver
import app.viewmodel2.ValueForwardLambda
import app.wallpaper.settings.ScenesLoader
import billing.BillingManager
import config.setup.ConfigInitializer
import dispatchers.MainDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import net.elrilin.live.wallpaper.christmas.R
import net.elrilin.live.wallpaper.christmas.databinding.PurchasesFragmentBinding
import premium.PremiumInteractor
import purchases.PremiumState
import purchases.PurchaseScreenStyles

/**
 * The purchase graph's screen: the premium offer styled as remote config says, with its price
 * on the button that starts the store's purchase.
 */
class PurchasesFragment : Fragment() {
    @Inject
    lateinit var remoteConfig: ConfigInitializer

    @Inject
    lateinit var billingManager: BillingManager

    @Inject
    lateinit var premiumInteractor: PremiumInteractor

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: PurchasesFragmentBinding? = null

    /**
     * A getter, so each read calls premiumInteractor.stateFlow() again.
     */
    val premiumState: Flow<PremiumState> get() = premiumInteractor.stateFlow()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PurchasesFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val styles = ValueForwardLambda(ScenesLoader(remoteConfig, MainDispatcherProvider()))
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and the
        // observation starts again for each new view.
        liveData<Any?> { styles.invoke(this) }.observe(viewLifecycleOwner, SceneObserver(this, 2))
    }

    /** Styles the screen (SceneObserver kind 2 is this method's observer). */
    fun setScreenLayoutStyle(style: PurchaseScreenStyles) = SceneObserver(this, 2).onChanged(style)

    /** Shows the price of the product on the button, which then starts its purchase. */
    suspend fun bindPurchaseButton(button: Button) {
        val sku = getString(R.string.purchase_sku)
        // Returns without touching the button when no queried product has the SKU from resources.
        val offer = billingManager.queryProducts().firstOrNull { it.sku == sku } ?: return
        // The price fills the purchase_button format string, and the click listener is set only
        // after a matching offer is found.
        button.text = getString(R.string.purchase_button, offer.price)
        // requireActivity throws if the fragment is detached when the click arrives.
        button.setOnClickListener { billingManager.launchBillingFlow(requireActivity(), sku) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // lives on.
        binding = null
    }
}
