/*
 * Checks TrialPeriodManager's saving of a scene and its validation of analytics events. compute
 * stores the chosen scene, keeps the trial usage count, clears other stored preferences and logs
 * one ca_wallpaper event. logEvent rejects bad names and parameters with an
 * AnalyticsEventException whose code and message name the rule, and logs nothing for a rejected
 * event.
 */
package app.wallpaper.settings

import analytics.AnalyticsEventException
import analytics.AnalyticsManager
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dispatchers.CoroutineDispatcherProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.SettingsStore

@RunWith(RobolectricTestRunner::class)
class TrialPeriodManagerEventsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * FirebaseAnalytics.getInstance returns one shared instance, so its recorded events are
     * cleared for each test.
     */
    private val firebase = FirebaseAnalytics.getInstance(context).apply { events.clear() }
    private val analytics = AnalyticsManager(firebase, FirebaseCrashlytics.getInstance())
    private val settings = SettingsStore(context)
    private val manager = TrialPeriodManager(CoroutineDispatcherProvider(), settings, analytics)

    @Test
    fun savingASceneKeepsOnlyTheTrialStateAndLogsTheScene() {
        settings.trialUsageCount = 3
        // A scene preference is written straight to the store so the test can see whether compute
        // clears it.
        settings.preferences.edit().putBoolean("isSnowEnabled", false).commit()
        runBlocking { manager.compute("scene_04") }
        // After compute the scene is stored, the usage count stays 3 (read as a Long), and
        // isSnowEnabled is gone.
        assertEquals(listOf<Any?>("scene_04", 3L, null), listOf(settings.selectedScene, settings.trialUsageCount, settings.preferences.all["isSnowEnabled"]))
        val (name, params) = firebase.events.single()
        assertEquals("ca_wallpaper" to "scene_04", name to params!!.getString("scene"))
    }

    @Test
    fun badEventNamesAndParametersAreRejectedAndNothingIsLogged() {
        fun rejected(name: String, vararg params: Pair<String, Any>) =
            assertThrows(AnalyticsEventException::class.java) { manager.logEvent(name, arrayOf(*params), analytics) }.let { it.code to it.message }
        assertEquals(0 to "The event name '1scene' should start with an alphabetic character", rejected("1scene"))
        assertEquals(0 to "The event name 'ga_scene' is reserved: it can't start with either 'firebase_' or 'google_' or 'ga_'", rejected("ga_scene"))
        assertEquals(0 to "The event name 'a-b' should only contain alphanumeric characters or underscores", rejected("a-b"))
        // An Int value is refused; only String, Double and Long pass.
        assertEquals(1 to "The pick parameter 'count' value can only be String, Double or Long", rejected("pick", "count" to 1))
        assertEquals(1 to "The pick parameter key '${"k".repeat(41)}' can be up to 40 characters", rejected("pick", "k".repeat(41) to "v"))
        // The valid ok parameter comes first, yet the over-long scene value still rejects the
        // whole event.
        assertEquals(1 to "The pick parameter 'scene' value can be up to 100 characters", rejected("pick", "ok" to 1L, "scene" to "s".repeat(101)))
        // None of the rejected calls logged anything.
        assertEquals(emptyList<Any>(), firebase.events)
        // A Long and a Double value pass validation and are logged.
        manager.logEvent("pick", arrayOf("count" to 1L, "ratio" to 0.5), analytics)
        assertEquals(1L, firebase.events.single().second!!.getLong("count"))
    }
}
