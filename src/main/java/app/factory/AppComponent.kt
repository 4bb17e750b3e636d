/*
 * Builds the app's objects lazily. Each provider asks ServiceFactory for its id on the first get
 * and returns that same object afterwards, so the getters below share one SettingsStore, one
 * AlarmScheduler, and so on. The view model factory assembles BillingViewModel and
 * PreviewsViewModel from these shared objects plus helper objects made anew on each create. inject
 * hands shared objects to fragments as BaseActivity's callback attaches them.
 */
package app.factory

import ads.AdHelper
import alarm.AlarmScheduler
import analytics.AnalyticsManager
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.billing.BillingViewModel
import app.component.RetainedComponent
import app.holiday.PreviewsViewModel
import app.livewallpaper.SceneRepository
import app.wallpaper.settings.PreferenceFlowFactory
import app.wallpaper.settings.ScenesLoader
import app.wallpaper.settings.TrialPeriodManager
import billing.BillingManager
import config.setup.ConfigInitializer
import dispatchers.CoroutineDispatcherProvider
import dispatchers.MainDispatcherProvider
import javax.inject.Provider
import net.elrilin.live.wallpaper.ui.previews.preview.PreviewFragment
import net.elrilin.live.wallpaper.ui.purchases.PurchasesFragment
import premium.PremiumInteractor
import purchases.ScheduleTrialPeriodUseCase
import storage.SettingsStore

/** Holds the application context for the graph. */
class ContextModule(@JvmField val context: Context)

/**
 * The app's object graph: one provider per ServiceFactory id, each keeping a single instance,
 * and the view models and injected fields that the screens take from it.
 */
class AppComponent(@JvmField val contextModule: ContextModule) : RetainedComponent {
    /**
     * The numbers are ServiceFactory ids. Each provider is typed Any, so the private getters cast
     * it to its class, and an id whose object doesn't match the cast throws ClassCastException on
     * first use.
     */
    @JvmField val storageProvider = single(0)
    @JvmField val alarmSchedulerProvider = single(1)
    @JvmField val adsManagerProvider = single(2)
    @JvmField val remoteConfigRepositoryProvider = single(3)
    @JvmField val remoteConfigDataSourceProvider = single(4)
    @JvmField val remoteConfigClientProvider = single(5)
    @JvmField val eventTrackerProvider = single(6)
    @JvmField val billingProvider = single(7)
    @JvmField val applicationScopeProvider = single(8)
    @JvmField val skusProvider = single(9)
    @JvmField val premiumInteractorProvider = single(10)
    @JvmField val appServiceProvider = single(11)

    private fun single(id: Int): Provider<Any> {
        // The lazy delegate runs the factory once, on the first get. It is synchronized by
        // default, so concurrent first calls still share one instance.
        val instance by lazy { ServiceFactory(this, id).get() }
        return Provider { instance }
    }

    /**
     * These getters cast on each read but create nothing beyond the providers' single instances.
     */
    private val context get() = contextModule.context
    private val settings get() = storageProvider.get() as SettingsStore
    private val remoteConfig get() = remoteConfigRepositoryProvider.get() as ConfigInitializer
    private val analytics get() = eventTrackerProvider.get() as AnalyticsManager
    private val adHelper get() = adsManagerProvider.get() as AdHelper
    private val billing get() = billingProvider.get() as BillingManager

    /** The trial's hours from remote config; 24 when missing or not a number. */
    val trialPeriodHours: Int
        get() = (remoteConfig.config["trial_period_hours"].value as String?)?.toIntOrNull() ?: 24

    /**
     * Any class other than the two view models throws IllegalArgumentException. The unchecked cast
     * to T holds because each branch builds exactly the class it matches.
     */
    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            // BillingViewModel gets its own TrialPeriodManager, built from the shared settings,
            // the shared scheduler and a main dispatcher.
            BillingViewModel::class.java -> BillingViewModel(
                context, billing, adHelper, remoteConfig, analytics,
                TrialPeriodManager(settings, alarmSchedulerProvider.get() as AlarmScheduler, MainDispatcherProvider()),
            )
            // Each create builds new ScenesLoader, SceneRepository and TrialPeriodManager objects,
            // and SceneRepository is made twice: once inside the loader and once as the animation
            // manager. trialPeriodHours is read once here, so a later remote config value reaches
            // only view models created afterwards.
            PreviewsViewModel::class.java -> PreviewsViewModel(
                ScenesLoader(MainDispatcherProvider(), SceneRepository(context)),
                TrialPeriodManager(CoroutineDispatcherProvider(), settings, analytics),
                premiumInteractorProvider.get() as PremiumInteractor,
                PreferenceFlowFactory(settings, CoroutineDispatcherProvider()).create(Unit),
                trialPeriodHours,
                TrialPeriodManager(remoteConfig, settings, MainDispatcherProvider()),
                ScheduleTrialPeriodUseCase(settings, remoteConfig, alarmSchedulerProvider.get() as AlarmScheduler, analytics, MainDispatcherProvider()),
                SceneRepository(context),
            )
            else -> throw IllegalArgumentException("Unknown view model $modelClass")
        } as T
    }

    /** Sets the @Inject fields of a fragment before it attaches. */
    fun inject(fragment: Fragment) {
        // The checks are separate ifs rather than else-ifs, and any other fragment is left
        // untouched.
        if (fragment is PreviewFragment) fragment.adHelper = adHelper
        if (fragment is PurchasesFragment) {
            // The premium interactor is the shared single instance, the same object
            // PreviewsViewModel receives.
            fragment.remoteConfig = remoteConfig
            fragment.billingManager = billing
            fragment.premiumInteractor = premiumInteractorProvider.get() as PremiumInteractor
        }
    }
}
