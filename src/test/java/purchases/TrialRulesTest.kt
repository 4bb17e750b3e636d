/*
 * Checks two trial rules read from remote config: how many trials are allowed and how many hours
 * one lasts. The config is a ConfigInitializer over RemoteConfig, built with the main looper idled
 * so its setup finishes, alongside a real SettingsStore. The tests override single keys through
 * remote and run each use case on the main thread with onMain.
 */
package purchases

import alarm.AlarmScheduler
import analytics.AnalyticsManager
import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import app.remoteconfig.RemoteConfigAttributes
import app.resultflow.SuccessResult
import app.wallpaper.settings.TrialPeriodManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.setup.ConfigInitializer
import dispatchers.CoroutineDispatcherProvider
import dispatchers.MainDispatcherProvider
import firebaseconfig.RemoteConfig
import net.elrilin.live.wallpaper.onMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.SettingsStore

@RunWith(RobolectricTestRunner::class)
class TrialRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val settings = SettingsStore(context)
    private val config = ConfigInitializer(RemoteConfigAttributes(CoroutineDispatcherProvider(), RemoteConfig(context)))
        .also { shadowOf(Looper.getMainLooper()).idle() }


    private fun remote(key: String, value: String?) {
        // Overrides the value the config gives for key.
        config.config[key].value = value
    }

    @Test
    fun aTrialIsAllowedOnlyWhileItsCountIsUnderTheLimit() {
        val allowed = TrialPeriodManager(config, settings, MainDispatcherProvider())
        fun allowedAt(count: Long) = onMain { settings.trialUsageCount = count; allowed.compute(Unit) }
        // With no override the limit is 5: a count of 4 is allowed and 5 is refused.
        assertEquals(listOf(SuccessResult(true), SuccessResult(false)), listOf(allowedAt(4), allowedAt(5)))
        remote("trial_period_times", "2")
        // A remote limit of 2 moves the edge: a count of 1 is allowed and 2 is refused.
        assertEquals(listOf(SuccessResult(true), SuccessResult(false)), listOf(allowedAt(1), allowedAt(2)))
        remote("trial_period_times", "twice")
        // A limit that is not a number falls back to the default, so a count of 4 is allowed
        // again.
        assertEquals(SuccessResult(true), allowedAt(4))
    }

    @Test
    fun theTrialLastsTheRemoteHoursOr24WhenTheValueIsNotANumber() {
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(context), FirebaseCrashlytics.getInstance())
        val schedule = ScheduleTrialPeriodUseCase(settings, config, AlarmScheduler(alarms, context), analytics, MainDispatcherProvider())
        fun hours(value: String): Long {
            remote("trial_period_hours", value)
            val start = System.currentTimeMillis()
            onMain { schedule.compute(Unit) }
            // Integer division truncates, so 12 hours plus a few milliseconds plus the added
            // minute still gives 12. The minute only matters if the stored end falls slightly
            // short of a whole hour.
            return (settings.trialEndsTimeMillis - start + 60_000) / 3_600_000
        }
        // a day is not a number, so the duration falls back to 24 hours.
        assertEquals(listOf(12L, 24L), listOf(hours("12"), hours("a day")))
        // The alarm fires at the same instant as the stored end of the last trial, the 24-hour
        // one.
        assertEquals(settings.trialEndsTimeMillis, shadowOf(alarms).nextScheduledAlarm!!.triggerAtTime)
    }
}
