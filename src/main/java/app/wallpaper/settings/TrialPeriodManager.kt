/*
 * Runs one of three trial-related tasks, picked by which public constructor built the instance:
 * resetting settings for a newly chosen scene and logging it, keeping the trial-expiry alarm in
 * step with the stored end time, or deciding whether another trial use is allowed. Every
 * constructor forwards to a private one that stores a numeric token and an untyped dependency, and
 * execute casts that dependency back per branch. All three branches share the same SettingsStore
 * fields, so the alarm branch clears trial state that the reset branch carries over. The reset
 * branch checks its analytics event through logEvent, which validates the name and then hands off
 * to logEventParams.
 */
package app.wallpaper.settings

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent

import androidx.core.os.bundleOf

import java.util.Calendar

import kotlinx.coroutines.CoroutineDispatcher

import net.elrilin.live.wallpaper.domain.purchases.TrialPeriodBroadcastReceiver

import dispatchers.MainDispatcherProvider
import dispatchers.CoroutineDispatcherProvider
import storage.SettingsKey
import storage.SettingsStore
import analytics.AnalyticsManager
import analytics.AnalyticsEventException
import alarm.AlarmScheduler
import config.setup.ConfigInitializer
import usecase.UseCase

class TrialPeriodManager private constructor(dispatcher: CoroutineDispatcher,
                                             private val token: Int,
                                             private val preferenceStorage: SettingsKey,
                                             private val dependency: Any) : UseCase<Any, Any>(dispatcher) {

    /**
     * Token 0: execute expects the scene id as a String parameter and returns Unit.
     */
    constructor(dispatcher: CoroutineDispatcherProvider,
                preferenceStorage: SettingsKey,
                analyticsManager: AnalyticsManager) : this(dispatcher, 0, preferenceStorage, analyticsManager)

    /**
     * Token 2: execute ignores its parameter and returns a Boolean.
     */
    constructor(remoteConfig: ConfigInitializer,
                preferenceStorage: SettingsKey,
                dispatcher: MainDispatcherProvider) : this(dispatcher, 2, preferenceStorage, remoteConfig)

    /**
     * Token 1: execute ignores its parameter and returns Unit.
     */
    constructor(preferenceStorage: SettingsKey,
                alarmManager: AlarmScheduler,
                dispatcher: MainDispatcherProvider) : this(dispatcher, 1, preferenceStorage, alarmManager)

    override suspend fun execute(parameters: Any): Any {
        return when(token) {
            0 -> {
                val scene = parameters as String
                val preferenceStorage = (preferenceStorage as SettingsStore)
                // These four values are read before the clear because clearing wipes them; they
                // are written back right after.
                val needUpdateWallpaper = preferenceStorage.needUpdateWallpaper
                val trialUsageCount = preferenceStorage.trialUsageCount
                val trialEndsTimeMillis = preferenceStorage.trialEndsTimeMillis
                val trialActivated = preferenceStorage.trialActivated

                // Clear all preferences but keep the trial state
                preferenceStorage.preferences.edit().clear().apply()
                preferenceStorage.needUpdateWallpaper = needUpdateWallpaper
                preferenceStorage.trialUsageCount = trialUsageCount
                preferenceStorage.trialEndsTimeMillis = trialEndsTimeMillis
                preferenceStorage.trialActivated = trialActivated

                preferenceStorage.selectedScene = scene
                val analyticsManager = (dependency as AnalyticsManager)
                // Logs ca_wallpaper with the scene under the key scene; a scene longer than 100
                // characters makes logEventParams throw, but only after the preferences have
                // already been rewritten.
                logEvent("ca_wallpaper", arrayOf<Pair<String, Any>>(Pair("scene", scene)), analyticsManager)
                Unit
            }
            1 -> {
                val currentTime = Calendar.getInstance()
                val preferenceStorage = (preferenceStorage as SettingsStore)
                val trialEndsTimeMillis = preferenceStorage.trialEndsTimeMillis
                // Example: with an end time one hour ahead the alarm is set; an end time of 0, or
                // one already passed, takes the reset branch.
                if (currentTime.timeInMillis < trialEndsTimeMillis && trialEndsTimeMillis != 0L) {
                    // Trial still running: schedule the expiry alarm
                    val alarmManager = (dependency as AlarmScheduler)
                    val intent = Intent("net.elrilin.live.wallpaper.christmas.ACTION_INEXACT_FIRED")
                    intent.setClass(alarmManager.context, TrialPeriodBroadcastReceiver::class.java)
                    // Both branches build the same action, target class and request code 101, so
                    // the PendingIntent cancelled below matches the one scheduled here.
                    val broadcast = PendingIntent.getBroadcast(alarmManager.context, 101, intent, PendingIntent.FLAG_IMMUTABLE)
                    // RTC_WAKEUP with setAndAllowWhileIdle fires at the wall-clock end time even
                    // in idle mode, though the system may deliver it later than requested.
                    alarmManager.alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trialEndsTimeMillis, broadcast)
                } else {
                    // Trial over: cancel the alarm and reset the trial state
                    val alarmManager = (dependency as AlarmScheduler)
                    val intent = Intent("net.elrilin.live.wallpaper.christmas.ACTION_INEXACT_FIRED")
                    intent.setClass(alarmManager.context, TrialPeriodBroadcastReceiver::class.java)
                    val broadcast = PendingIntent.getBroadcast(alarmManager.context, 101, intent, PendingIntent.FLAG_IMMUTABLE)
                    alarmManager.alarmManager.cancel(broadcast)
                    preferenceStorage.trialActivated = false
                    preferenceStorage.trialEndsTimeMillis = 0L
                    preferenceStorage.trialWallpaperSet = false
                    // A selected scene falls back to the first one
                    preferenceStorage.selectedScene = if (!preferenceStorage.selectedScene.isNullOrEmpty()) "scene_01" else null
                }
                Unit
            }
            else -> {
                val remoteConfigParam = (dependency as ConfigInitializer)
                val trialRemoteConfigCount = remoteConfigParam.config.get("trial_period_times").value as String?
                val trialCount = trialRemoteConfigCount?.toIntOrNull() ?: 5
                val trialViewCount = (preferenceStorage as SettingsStore).trialUsageCount
                val isTrialAllow = trialViewCount < trialCount
                isTrialAllow
            }
        }
    }

    /**
     * Checks each parameter in order and throws AnalyticsEventException with code 1 on the first
     * bad key or value, so nothing is logged unless every pair passes; only then are the pairs
     * spread into a Bundle and sent through Firebase Analytics.
     */
    fun logEventParams(eventName: String, params: Array<Pair<String, Any>>, analyticsManager: AnalyticsManager) {
        params.forEach {
            val keyName = it.first
            // The blank check comes first so reading keyName[0] below can't hit an empty string.
            if (keyName.isBlank()) throw AnalyticsEventException("The " + eventName + " parameter key shouldn't be empty", 1)
            if (keyName.length > 40) throw AnalyticsEventException("The " + eventName + " parameter key '" + keyName + "' can be up to 40 characters", 1)
            if (!keyName[0].isLetter()) throw AnalyticsEventException("The " + eventName + " parameter key '" + keyName + "' should start with an alphabetic character", 1)
            val invalidChars0 = StringBuilder()
            for (i in 0..<keyName.length) {
                val char = keyName[i]
                // isLetterOrDigit accepts any Unicode letter or digit, not only ASCII, so a key
                // such as scène passes.
                if (!char.isLetterOrDigit() && char != '_') {
                    invalidChars0.append(char)
                }
            }
            val invalidChars = invalidChars0.toString()
            if (invalidChars.isNotEmpty()) throw AnalyticsEventException("The " + eventName + " parameter key '" + keyName + "' should only contain alphanumeric characters or underscores", 1)
            if (keyName.startsWith("firebase_") || keyName.startsWith("google_") || keyName.startsWith("ga_")) throw AnalyticsEventException("The " + eventName + " parameter key '" + keyName + "' is reserved: it can't start with either 'firebase_' or 'google_' or 'ga_'", 1)
            val value = it.second
            val isString = value is String
            val valueIsLong = value is Long
            val valueIsDouble = value is Double
            // An Int or Boolean value is rejected; for example Pair("count", 3) throws because 3
            // is an Int, not a Long.
            if (!isString && !valueIsLong && !valueIsDouble) throw AnalyticsEventException("The " + eventName + " parameter '" + keyName + "' value can only be String, Double or Long", 1)
            if (value is String && value.length > 100) throw AnalyticsEventException("The " + eventName + " parameter '" + keyName + "' value can be up to 100 characters", 1)
        }
        val bundle = bundleOf(*params)
        analyticsManager.firebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * Validates the event name, throwing AnalyticsEventException with code 0, before handing
     * parameter checks and the actual logging to logEventParams; for example ca_wallpaper passes
     * because it starts with a letter, uses only letters and underscores and has no reserved
     * prefix.
     */
    fun logEvent(eventName: String, params: Array<Pair<String, Any>>, analyticsManager: AnalyticsManager) {
        if (eventName.isBlank()) throw AnalyticsEventException("The event name shouldn't be empty", 0)
        if (!eventName[0].isLetter()) throw AnalyticsEventException("The event name '" + eventName + "' should start with an alphabetic character", 0)
        val invalidChars0 = StringBuilder()
        for (i in 0..<eventName.length) {
            val char = eventName[i]
            if (!char.isLetterOrDigit() && char != '_') {
                invalidChars0.append(char)
            }
        }
        if (invalidChars0.toString().isNotEmpty()) throw AnalyticsEventException("The event name '" + eventName + "' should only contain alphanumeric characters or underscores", 0)
        if (eventName.startsWith("firebase_") || eventName.startsWith("google_") || eventName.startsWith("ga_")) throw AnalyticsEventException("The event name '" + eventName + "' is reserved: it can't start with either 'firebase_' or 'google_' or 'ga_'", 0)
        logEventParams(eventName, params, analyticsManager)
    }

}
