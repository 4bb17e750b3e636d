/*
 * Builds application-wide objects on demand, choosing which one to construct from the integer id
 * fixed when the factory is created. Each call to get() switches on that id. Several branches
 * fetch their own dependencies from the component's providers (remote config repository, data
 * source and client, application scope, SKU list, storage, billing), so those providers must be
 * able to resolve them. Branches that need an Android context read it from the component's context
 * module and stop with an exception if it is null. Nothing is cached here, so any reuse of a built
 * object is up to the caller.
 */
package app.factory

import android.app.AlarmManager
import android.content.Context

import adnetwork.NetworkConfig
import adnetwork.NetworkConfigBuilder

import ads.AdsManager

import alarm.AlarmScheduler

import appservice.AppService

import billing.Billing
import billing.BillingManager

import com.facebook.internal.r_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import config.RemoteConfigRepository

import dispatchers.CoroutineDispatcherProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import javax.inject.Provider

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import loader.CompositeLoader

import logging.Logger

import net.elrilin.live.wallpaper.christmas.R

import platform.PlatformApp

import premium.PremiumInteractor
import premium.PremiumRepository

import publisher.PublisherSettings

import remote.RemoteConfigDataSource

import remoteconfig.RemoteConfigClient
import remoteconfig.RemoteConfigRegistry

import settings.ConfigSettings

import storage.LocalStorage
import storage.Storage

import tracking.EventTracker


class ServiceFactory(@JvmField val component: AppComponent, @JvmField val id: Int) : Provider<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        // Ids 0 to 11 each build one kind of object. Any other id throws an AssertionError that
        // carries the id.
        return when (id) {
            0 -> {
                val context: Context = component.contextModule.context
                // checkNotNull throws IllegalStateException when the context module has no
                // context, so no object is built without one.
                checkNotNull(context)
                LocalStorage(context)
            }

            1 -> {
                val context: Context = component.contextModule.context
                checkNotNull(context)
                // "alarm" is the system-service key for the alarm manager. The cast to a non-null
                // AlarmManager throws if the lookup returns null.
                val alarmManager = context.getSystemService("alarm") as AlarmManager
                AlarmScheduler(alarmManager, context)
            }

            2 -> {
                val context: Context = component.contextModule.context
                checkNotNull(context)
                // Id 2 depends on the remote config repository only to read the banner size below.
                val remoteConfig = component.remoteConfigRepositoryProvider.get() as RemoteConfigRepository
                val manager = AdsManager()
                // The network map and stored flag are reset on the fresh manager before it is
                // configured. The flag is overwritten at the end from shared preferences.
                manager.networks = HashMap<String, Any?>()
                manager.storedFlag = false
                val builder = NetworkConfigBuilder()
                builder.appId = context.getString(R.string.adMobAppId)
                builder.bannerId = context.getString(R.string.adMobBannerAdid)
                // The interstitial id is read but not stored.
                context.getString(R.string.adMobInterstitialAdId)
                builder.rewardedId = context.getString(R.string.adMobRewardedAdId)
                // The remote value is parsed as an integer. A null or non-numeric value gives 0,
                // so "50" becomes 50 and "abc" becomes 0.
                val bannerSize = remoteConfig.config["ad_banner_size"].value as String?
                builder.bannerSize = bannerSize?.toIntOrNull() ?: 0
                builder.testMode = false
                val admobConfig = NetworkConfig(builder)
                (manager.networks as HashMap<String, Any?>)["ADMOB"] = admobConfig
                val publisherBuilder = PublisherSettings()
                // The publisher id is read but not stored.
                context.getString(R.string.admobPublisherId)
                manager.publisherConfig = PublisherSettings(publisherBuilder, 0)
                if (manager.adLoader == null) {
                    // The loader is created only when none is set. It is built from the "ADMOB"
                    // entry stored just above, so that entry must be put in the map before this
                    // point.
                    val admob = (manager.networks as HashMap<String, Any?>)["ADMOB"] as NetworkConfig?
                    manager.adLoader = CompositeLoader(context, admob, 24)
                }
                // A missing preference key gives false.
                manager.storedFlag = context.getSharedPreferences("net.elrilin.ads", 0).getBoolean("sp_rma", false)
                Logger.instance.debug("[iab[ [ads] init, ra=%s", manager.storedFlag)
                manager
            }

            3 -> {
                // Id 3 wraps the data source from id 4's provider chain in a repository.
                val dataSource = component.remoteConfigDataSourceProvider.get() as RemoteConfigDataSource
                RemoteConfigRepository(dataSource)
            }

            4 -> {
                val ioDispatcher = CoroutineDispatcherProvider()
                checkNotNull(ioDispatcher)
                val remoteConfig = component.remoteConfigClientProvider.get() as RemoteConfigClient
                RemoteConfigDataSource(ioDispatcher, remoteConfig)
            }

            5 -> {
                // 12 minutes converts to a 720-second fetch timeout. The minimum fetch interval
                // below is 900 seconds, which is 15 minutes.
                val fetchTimeout = TimeUnit.MINUTES.toSeconds(12L)
                val settingsBuilder = ConfigSettings()
                settingsBuilder.setFetchTimeoutSeconds(fetchTimeout)
                settingsBuilder.minimumFetchIntervalSeconds = 900L
                val settings = ConfigSettings(settingsBuilder, 0)
                val remoteConfig =
                    (PlatformApp.getInstance().get(RemoteConfigRegistry::class.java) as RemoteConfigRegistry).getDefault()
                // Settings are applied asynchronously on the remote config executor.
                val applySettings = r_2(5, remoteConfig, settings)
                // The Task returned by Tasks.call is not awaited. The instance is returned at
                // once, possibly before the settings take effect.
                Tasks.call(remoteConfig.executor, applySettings)
                remoteConfig
            }

            6 -> {
                val context: Context = component.contextModule.context
                checkNotNull(context)
                val analytics = FirebaseAnalytics.getInstance(context)
                val crashlytics = FirebaseCrashlytics.getInstance()
                EventTracker(analytics, crashlytics)
            }

            7 -> {
                // Id 7 needs both the application scope and the SKU list providers to resolve
                // before billing can be built.
                val applicationScope = component.applicationScopeProvider.get() as CoroutineScope
                val skus = component.skusProvider.get() as List<String>
                val context: Context = component.contextModule.context
                checkNotNull(context)
                BillingManager(context, skus, applicationScope)
            }

            8 -> {
                val mainDispatcher = Dispatchers.Main
                checkNotNull(mainDispatcher)
                // With a SupervisorJob, one failing child coroutine does not cancel its siblings
                // or the scope itself. Work in the scope runs on the main dispatcher.
                CoroutineScope(SupervisorJob() + mainDispatcher)
            }

            9 -> {
                val context: Context = component.contextModule.context
                checkNotNull(context)
                // The SKU list holds exactly one entry, the purchase SKU string resource.
                val skus = ArrayList<String>()
                skus.add(context.getString(R.string.purchase_sku))
                skus
            }

            10 -> {
                val storage = component.storageProvider.get() as Storage
                val billing = component.billingProvider.get() as Billing
                val ioDispatcher = Dispatchers.IO
                checkNotNull(ioDispatcher)
                // Repository work runs on the IO dispatcher, and callers only see it through the
                // interactor wrapper.
                val repository = PremiumRepository(storage, billing, ioDispatcher)
                PremiumInteractor(repository)
            }

            11 -> {
                AppService()
            }

            else -> throw AssertionError(id)
        }
    }
}
