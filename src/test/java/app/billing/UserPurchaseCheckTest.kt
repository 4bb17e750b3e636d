package app.billing

import ads.AdHelper
import alarm.AlarmScheduler
import analytics.AnalyticsManager
import app.wallpaper.settings.TrialPeriodManager
import billing.PurchaseState
import billing.UserPurchase
import dispatchers.MainDispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.elrilin.live.wallpaper.App
import net.elrilin.live.wallpaper.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.SettingsKey

@RunWith(RobolectricTestRunner::class)
class UserPurchaseCheckTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.component
    private val adHelper = component.adsManagerProvider.get() as AdHelper
    private val analytics = component.eventTrackerProvider.get() as AnalyticsManager
    private val viewModel = component.viewModelFactory.create(BillingViewModel::class.java)

    private fun check(purchases: List<UserPurchase>) {
        val trial = TrialPeriodManager(component.storageProvider.get() as SettingsKey, component.alarmSchedulerProvider.get() as AlarmScheduler, MainDispatcherProvider())
        viewModel.mutableData.value = null
        val job = CoroutineScope(Dispatchers.Main).launch { userPurchaseCheck(purchases, adHelper, app, analytics, trial, viewModel) }
        awaitMain { job.isCompleted }
        assertEquals(Destination.MAIN_ACTIVITY, viewModel.data.value!!.content)
    }

    @Test
    fun purchaseMarksPremiumWithItsProductAndNoPurchaseMarksNone() {
        check(listOf(UserPurchase("order", app.packageName, listOf("premium_sku"), "token", "sig", PurchaseState.PURCHASED, 1L, true, false, false)))
        assertEquals(true, adHelper.storedFlag)
        assertEquals("premium_sku", analytics.firebaseAnalytics.userProperties["premium_user"])

        check(emptyList())
        assertEquals(false, adHelper.storedFlag)
        assertEquals("no_premium_user", analytics.firebaseAnalytics.userProperties["premium_user"])
    }
}
