/*
 * Drives BillingViewModel, built from the real managers under Robolectric, until it posts its
 * navigation event. It then checks what the premium check left behind: the ad flags, the analytics
 * user property, the trial state, the selected scene and, when there is a purchase, its
 * acknowledgement. Each test picks its purchases through the static BillingClient.store.
 */
package app.billing

import ads.AdHelper
import alarm.AlarmScheduler
import analytics.AnalyticsManager
import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.remoteconfig.RemoteConfigAttributes
import app.resultflow.NavigationEvent
import app.wallpaper.settings.TrialPeriodManager
import billing.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Store
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.setup.ConfigInitializer
import dispatchers.CoroutineDispatcherProvider
import dispatchers.MainDispatcherProvider
import firebaseconfig.RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.SettingsStore

@RunWith(RobolectricTestRunner::class)
class BillingGateTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val analytics = FirebaseAnalytics.getInstance(context)
    private val adHelper = AdHelper()
    private val settings = SettingsStore(context)

    /**
     * The store is static, so resetting it keeps one test's purchases out of the next.
     */
    @After
    fun restoreStore() {
        BillingClient.store = Store()
    }

    /**
     * The tests only wait on data afterwards, so building the model is what starts its check.
     */
    private fun gate(): BillingViewModel = BillingViewModel(
        context,
        BillingManager(context, listOf("premium"), CoroutineScope(SupervisorJob() + Dispatchers.Main)),
        adHelper,
        ConfigInitializer(RemoteConfigAttributes(CoroutineDispatcherProvider(), RemoteConfig(context))),
        AnalyticsManager(analytics, FirebaseCrashlytics.getInstance()),
        TrialPeriodManager(settings, AlarmScheduler(context.getSystemService(AlarmManager::class.java), context), MainDispatcherProvider()),
    )

    /**
     * Idles the main looper to run posted work and sleeps 5 ms so background dispatchers can
     * progress. It fails with "no navigation" after 60 seconds and otherwise returns the first
     * non-null event.
     */
    private fun awaitNavigation(model: BillingViewModel): NavigationEvent {
        val end = System.currentTimeMillis() + 60_000
        while (model.data.value == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            check(System.currentTimeMillis() < end) { "no navigation" }
        }
        return model.data.value!!
    }

    @Test
    fun withNoPurchaseTheUserIsNotPremiumAndTheTrialIsChecked() {
        // Starts from a set ad flag, a scene that is not the default and a trial that ended 1 ms
        // ago.
        adHelper.storedFlag = true
        settings.selectedScene = "scene_07"
        settings.trialActivated = true
        settings.trialEndsTimeMillis = System.currentTimeMillis() - 1
        val event = awaitNavigation(gate())
        // Without a purchase the user goes to the main activity, both ad flags are cleared, the
        // trial is switched off and the scene falls back to scene_01.
        assertEquals(Destination.MAIN_ACTIVITY, event.content)
        assertFalse(adHelper.storedFlag)
        assertFalse(context.getSharedPreferences("net.elrilin.ads", 0).getBoolean("sp_rma", true))
        assertEquals("no_premium_user", analytics.userProperties["premium_user"])
        assertFalse(settings.trialActivated)
        assertEquals("scene_01", settings.selectedScene)
    }

    @Test
    fun aPurchaseMakesThePremiumUserAndIsAcknowledged() {
        val acknowledged = mutableListOf<String>()
        // Only the in-app query returns a purchase, unacknowledged, for the premium product;
        // acknowledge records its token and answers OK.
        BillingClient.store = object : Store() {
            override fun purchases(productType: String) = if (productType != BillingClient.ProductType.INAPP) emptyList() else
                listOf(Purchase("""{"orderId":"GPA.1","productId":"premium","purchaseToken":"tok","acknowledged":false}""", "sig"))

            override fun acknowledge(purchaseToken: String) = BillingClient.BillingResponseCode.OK.also { acknowledged += purchaseToken }
        }
        awaitNavigation(gate())
        assertTrue(adHelper.storedFlag)
        assertEquals("premium", analytics.userProperties["premium_user"])
        // Acknowledgement can come after navigation, so this loop waits up to 5 seconds and leaves
        // any failure to the assertion below.
        val end = System.currentTimeMillis() + 5_000
        while (acknowledged.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(listOf("tok"), acknowledged)
    }
}
