/*
 * Tests how a trial starts, ends and is allowed, reading each result back from SettingsStore and
 * the shadow AlarmManager. startTrial writes the state of a running trial. assertTrialEnded checks
 * what an ended trial leaves: both flags cleared, end time 0, the expected scene, and no alarm.
 * Endings are driven either by broadcast through the boot and alarm receivers, or through
 * trialCheck's checkTrialPeriod, run on the main dispatcher by onMain. Scheduling and the remote
 * usage limit use the real use case and manager.
 */
package net.elrilin.live.wallpaper.domain.purchases

import alarm.AlarmScheduler
import analytics.AnalyticsManager
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import purchases.ScheduleTrialPeriodUseCase
import storage.SettingsStore

@RunWith(RobolectricTestRunner::class)
class TrialReceiversTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val alarmManager = context.getSystemService(AlarmManager::class.java)
    private val settings = SettingsStore(context)

    private fun startTrial(endsAt: Long) {
        settings.selectedScene = "scene_05"
        settings.trialActivated = true
        settings.trialWallpaperSet = true
        settings.trialEndsTimeMillis = endsAt
    }

    private fun assertTrialEnded(scene: String?) {
        assertFalse(settings.trialActivated)
        assertFalse(settings.trialWallpaperSet)
        assertEquals(0L, settings.trialEndsTimeMillis)
        assertEquals(scene, settings.selectedScene)
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())
    }


    private fun check() = onMain { trialCheck(context).checkTrialPeriod(Unit) }

    @Test
    fun theAlarmAfterTheEndEndsTheTrialAndTheBootKeepsARunningOne() {
        // One hour ahead (3,600,000 ms), so the trial is still running at boot.
        val end = System.currentTimeMillis() + 3_600_000
        startTrial(end)
        // The boot broadcast is expected to leave the trial alone and set an RTC_WAKEUP alarm at
        // its stored end, aimed at TrialPeriodBroadcastReceiver.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(context, BootBroadcastReceiver::class.java))
        // Robolectric delivers the broadcast on the main looper, so the looper must be idled
        // before the alarm can be read.
        shadowOf(Looper.getMainLooper()).idle()
        val alarm = shadowOf(alarmManager).nextScheduledAlarm!!
        assertEquals(end, alarm.triggerAtTime)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(TrialPeriodBroadcastReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        // Moving the end 1 ms into the past makes the alarm receiver see an expired trial;
        // scene_05 is then replaced by scene_01 and the alarm is cancelled.
        settings.trialEndsTimeMillis = System.currentTimeMillis() - 1
        context.sendBroadcast(Intent("net.elrilin.live.wallpaper.christmas.ACTION_INEXACT_FIRED").setClass(context, TrialPeriodBroadcastReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrialEnded("scene_01")
    }

    @Test
    fun aTrialEndsAtItsEndTimeAndWithNoStoredEndNoSceneIsSet() {
        // An end equal to the current time already counts as expired by the time the check runs.
        startTrial(System.currentTimeMillis())
        assertTrue(check() is SuccessResult<*>)
        assertTrialEnded("scene_01")

        // The first ending left the end time at 0. With the flag set again and no scene, the check
        // still ends the trial and sets no scene.
        settings.selectedScene = null
        settings.trialActivated = true
        check()
        assertTrialEnded(null)
    }

    @Test
    fun theAlarmOfAScheduledTrialIsTheOneTheCheckCancels() {
        val remoteConfig = ConfigInitializer(RemoteConfigAttributes(CoroutineDispatcherProvider(), RemoteConfig(context)))
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(context), FirebaseCrashlytics.getInstance())
        val schedule = ScheduleTrialPeriodUseCase(settings, remoteConfig, AlarmScheduler(alarmManager, context), analytics, MainDispatcherProvider())
        shadowOf(Looper.getMainLooper()).idle()
        val before = System.currentTimeMillis()
        onMain { schedule.executeSafely(Unit) }
        assertTrue(settings.trialActivated)
        assertEquals(1L, settings.trialUsageCount)
        // The stored end lies 24 hours (86,400,000 ms) after the call, within one second.
        assertEquals(24 * 3_600_000.0, (settings.trialEndsTimeMillis - before).toDouble(), 1_000.0)
        assertEquals(1, shadowOf(alarmManager).scheduledAlarms.size)

        settings.trialEndsTimeMillis = System.currentTimeMillis() - 1
        // Ending the scheduled trial removes its one alarm; this test never set a scene, so null
        // is expected.
        check()
        assertTrialEnded(null)
    }

    @Test
    fun aTrialIsAllowedWhileTheUsageIsBelowTheRemoteLimit() {
        val remoteConfig = RemoteConfig(context)
        val config = ConfigInitializer(RemoteConfigAttributes(CoroutineDispatcherProvider(), remoteConfig))
        val allowed = TrialPeriodManager(config, settings, MainDispatcherProvider())
        shadowOf(Looper.getMainLooper()).idle()
        // With the limit in force, a usage count of 4 is allowed and 5 is not.
        settings.trialUsageCount = 4
        assertEquals(SuccessResult(true), onMain { allowed.compute(Unit) })
        settings.trialUsageCount = 5
        assertEquals(SuccessResult(false), onMain { allowed.compute(Unit) })
        // Setting trial_period_times to "6" in the loaded config lets the same manager allow 5
        // again, since 5 < 6.
        config.config["trial_period_times"].value = "6"
        assertEquals(SuccessResult(true), onMain { allowed.compute(Unit) })
    }
}
