/*
 * Robolectric tests of BillingManager against the replaceable static BillingClient.store: product
 * details become purchase details with parsed prices, trial days and periods, a paid subscription
 * makes PurchaseFlowFactory report PremiumPurchased and acknowledge its token, and
 * PurchaseStateCombiner ranks its inputs. Tests that swap the store rely on restoreStore to put a
 * fresh Store back afterwards, and on connect() to start the billing connection on the main thread
 * before any query.
 */
package billing

import android.content.Context
import app.billing.startBillingConnection
import app.remoteconfig.RemoteConfigAttributes
import app.resultflow.SuccessResult
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.Store
import config.setup.ConfigInitializer
import dispatchers.CoroutineDispatcherProvider
import firebaseconfig.RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import net.elrilin.live.wallpaper.onMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import purchases.PremiumNone
import purchases.PremiumPurchased
import purchases.PremiumRestored
import purchases.PurchaseFlowFactory
import purchases.PurchaseStateCombiner
import storage.SettingsStore

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The manager tracks the two product ids and runs its coroutines on the main dispatcher under
     * a SupervisorJob, so one failed child does not cancel the others.
     */
    private val billing = BillingManager(context, listOf("premium", "yearly"), CoroutineScope(SupervisorJob() + Dispatchers.Main))

    @After
    fun restoreStore() {
        // BillingClient.store is static, so without this reset one test's fake would carry into
        // the next.
        BillingClient.store = Store()
    }


    /**
     * Runs on the main thread, matching the Dispatchers.Main scope the manager was given.
     */
    private fun connect() = onMain {
        val config = ConfigInitializer(RemoteConfigAttributes(CoroutineDispatcherProvider(), RemoteConfig(context)))
        startBillingConnection(config, billing)
    }

    @Test
    fun productDetailsBecomePurchaseDetails() {
        // Subscription queries get one yearly offer with two pricing phases, a free P1W trial then
        // a yearly 29,99 € charge; in-app queries go to the default store limited to premium.
        BillingClient.store = object : Store() {
            override fun productDetails(products: List<QueryProductDetailsParams.Product>) =
                if (products.first().productType == BillingClient.ProductType.SUBS) listOf(
                    ProductDetails("yearly", "subs", "Yearly", "All scenes", null, listOf(ProductDetails.SubscriptionOfferDetails("offer",
                        ProductDetails.PricingPhases(listOf(
                            PricingPhase("Free", 0, "EUR", "P1W", 1, ProductDetails.RecurrenceMode.FINITE_RECURRING),
                            PricingPhase("29,99 €", 29_990_000, "EUR", "P1Y", 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING),
                        )))))
                ) else super.productDetails(products.filter { it.productId == "premium" })
        }
        connect()
        // Destructuring relies on queryProducts returning the yearly subscription before the
        // premium product.
        val (yearly, premium) = onMain { billing.queryProducts() }
        assertEquals(listOf("29,99 €", "€", "EUR", "P1Y"), listOf(yearly.price, yearly.currencySymbol, yearly.priceCurrencyCode, yearly.subscriptionPeriod))
        // trialDays comes from the free P1W phase, one week being 7 days, and subscriptionMonths
        // from the paid P1Y phase, 12 months.
        assertEquals(listOf(7, 12), listOf(yearly.trialDays, yearly.subscriptionMonths))
        // 29_990_000 micros divided by 1,000,000 gives 29.99.
        assertEquals(29.99, yearly.totalPrice, 1e-9)
        // The euro sign follows the amount, so isCurrencyAtTheBeginning is false; the P1Y period
        // makes the product annual.
        assertEquals(listOf(false, true), listOf(yearly.isCurrencyAtTheBeginning, yearly.isAnnual))
        // These values come from the default store, whose dollar price puts the sign first.
        assertEquals(listOf("$2.99", "$", "premium"), listOf(premium.price, premium.currencySymbol, premium.sku))
        assertEquals(listOf(0, 0), listOf(premium.trialDays, premium.subscriptionMonths))
        assertEquals(listOf(true, false), listOf(premium.isCurrencyAtTheBeginning, premium.isAnnual))
    }

    @Test
    fun trialDaysAndCurrencySignsOfBillingPeriodsAndPrices() {
        // P3D reads as 3 days, P1W as 7 and P1M as 30, so a month counts as 30 days; an empty
        // period gives 0.
        assertEquals(listOf(3, 7, 30, 0), listOf("P3D", "P1W", "P1M", "").map { billing.parseTrialDays(it) })
        // The symbol is the non-numeric text beside the amount, without the separating space:
        // prefix US$, suffix € or zł; a bare number yields null.
        assertEquals(listOf("US$", "€", "zł", null), listOf("US$4.99", "4,99 €", "12,00 zł", "100").map { billing.currencySymbol(it) })
    }

    @Test
    fun aPaidPurchaseListGivesPremiumPurchasedAndIsAcknowledged() {
        val acknowledged = mutableListOf<String>()
        BillingClient.store = object : Store() {
            // Only the subscription query returns a purchase, unacknowledged and auto-renewing;
            // the in-app query contributes nothing.
            override fun purchases(productType: String) = if (productType != BillingClient.ProductType.SUBS) emptyList() else
                listOf(Purchase("""{"orderId":"GPA.2","productId":"yearly","purchaseToken":"t2","acknowledged":false,"autoRenewing":true}""", "s"))

            // acknowledge records each token it receives and answers OK.
            override fun acknowledge(purchaseToken: String) = BillingClient.BillingResponseCode.OK.also { acknowledged += purchaseToken }
        }
        val states = PurchaseFlowFactory(SettingsStore(context), billing, CoroutineDispatcherProvider()).create(Unit)
        connect()
        assertEquals(SuccessResult(PremiumPurchased), onMain { states.first() })
        // Acknowledgement can still be pending when first() returns, so the test polls every 5 ms
        // on the main thread until the token appears.
        onMain { while (acknowledged.isEmpty()) kotlinx.coroutines.delay(5) }
        assertEquals(listOf("t2"), acknowledged)
        // The one purchase kept in purchases is marked PURCHASED.
        assertEquals(PurchaseState.PURCHASED, billing.purchases.value!!.single().purchaseState)
    }

    @Test
    fun aPurchaseOutranksATrialWhichOutranksNothing() {
        val combiner = PurchaseStateCombiner()
        // listOf(1) with true gives PremiumPurchased, an empty list with true gives
        // PremiumRestored, and an empty list with false gives PremiumNone.
        val states = onMain { listOf(combiner(listOf(1), true), combiner(emptyList(), true), combiner(emptyList(), false)) }
        assertEquals(listOf(PremiumPurchased, PremiumRestored, PremiumNone), states.map { it.data })
    }
}
