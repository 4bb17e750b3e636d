/*
 * Checks that ConfigInitializer entries hold their defaults until a fetched value is activated.
 * The test writes a value straight into the fetch handler's backend template, runs
 * FetchAndActivateContinuation inside runBlocking, and reads entries after draining the main
 * looper.
 */
package app.remoteconfig

import android.content.res.Resources
import android.os.Looper
import config.setup.ConfigInitializer
import dispatchers.CoroutineDispatcherProvider
import firebaseconfig.RemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    private val remoteConfig = RemoteConfig(RuntimeEnvironment.getApplication())
    private val attributes = RemoteConfigAttributes(CoroutineDispatcherProvider(), remoteConfig)
    private val config = ConfigInitializer(attributes)

    private fun value(key: String): Any? {
        // Draining the main looper lets posted config work finish before a value is read.
        shadowOf(Looper.getMainLooper()).idle()
        return config.config[key].value
    }

    @Test
    fun eachKeyHoldsItsDefaultThenTheFetchedValueAfterActivation() {
        // Before any fetch the key holds its default, an empty string.
        assertEquals("", value("trial_period_hours"))
        remoteConfig.fetchHandler.backendTemplate.put("trial_period_hours", "12")
        runBlocking { FetchAndActivateContinuation(attributes, null).invoke(this) }
        assertEquals("12", value("trial_period_hours"))
        // A key the backend did not send keeps its default after activation.
        assertEquals("", value("trial_period_times"))
        // Looking up an unknown key throws Resources.NotFoundException instead of returning null.
        assertThrows(Resources.NotFoundException::class.java) { config.config["unknown_key"] }
    }
}
