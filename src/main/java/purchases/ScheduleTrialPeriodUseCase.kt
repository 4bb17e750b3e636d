/*
 * Starts a trial period. It reads the trial length in hours from remote config and schedules an
 * inexact wake-up alarm for when the trial ends. It then records the end time, the active flag and
 * a usage count in the settings store and logs an analytics event. It runs through SafeSuspendCall
 * with the main dispatcher provider.
 */
package purchases

import alarm.AlarmScheduler
import analytics.AnalyticsManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import config.setup.ConfigInitializer
import dispatchers.MainDispatcherProvider
import events.SettingsAnalyticsEvent
import net.elrilin.live.wallpaper.domain.purchases.TrialPeriodBroadcastReceiver
import app.resultflow.SafeSuspendCall
import storage.SettingsKey
import storage.SettingsStore
import java.util.Calendar

class ScheduleTrialPeriodUseCase(
    private val preferenceStorage: SettingsKey,
    private val remoteConfig: ConfigInitializer,
    private val alarmManager: AlarmScheduler,
    private val analyticsManager: AnalyticsManager,
    mainDispatcher: MainDispatcherProvider
) : SafeSuspendCall<Unit, Unit>(mainDispatcher) {

    override suspend fun fetch(params: Unit): Unit {
        val now = Calendar.getInstance()
        val trialPeriod = remoteConfig.config["trial_period_hours"]
        // A missing or non-numeric value falls back to 24, so "48" gives 48 hours and "abc" gives
        // 24.
        val trialPeriodHours =
            (trialPeriod.value as String?)?.toIntOrNull() ?: 24
        now.add(Calendar.HOUR, trialPeriodHours)
        // This holds now plus the trial hours, the moment the trial ends and the alarm fires.
        val trialStart = now.timeInMillis

        // Inexact alarm that fires the trial period receiver when the trial ends
        val scheduler = alarmManager
        val intent = Intent("net.elrilin.live.wallpaper.christmas.ACTION_INEXACT_FIRED")
        val context = scheduler.context
        intent.setClass(context, TrialPeriodBroadcastReceiver::class.java)
        val broadcast = PendingIntent.getBroadcast(context, 101, intent, PendingIntent.FLAG_IMMUTABLE)
        scheduler.alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trialStart, broadcast)

        val store = preferenceStorage as SettingsStore
        // now was already moved forward, so the stored end time matches the alarm time.
        store.trialEndsTimeMillis = now.timeInMillis
        store.trialActivated = true
        // Each call adds one, so the store keeps a count of how many trials were started.
        store.trialUsageCount = store.trialUsageCount + 1
        analyticsManager.log(SettingsAnalyticsEvent(1))
        return Unit
    }
}
