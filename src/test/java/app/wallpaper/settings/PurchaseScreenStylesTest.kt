/*
 * Checks the purchase screen styles that ScenesLoader emits for a remote purchase_screen value.
 * styleFor writes the value into the config entry, wraps a new ScenesLoader in ValueForwardLambda,
 * runs it in a liveData block watched by observeForever, and returns the last emitted value after
 * draining the main looper.
 */
package app.wallpaper.settings

import android.os.Looper
import androidx.lifecycle.liveData
import app.remoteconfig.RemoteConfigAttributes
import app.viewmodel2.ValueForwardLambda
import config.setup.ConfigInitializer
import dispatchers.CoroutineDispatcherProvider
import dispatchers.MainDispatcherProvider
import firebaseconfig.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import purchases.PurchaseScreenStyles

@RunWith(RobolectricTestRunner::class)
class PurchaseScreenStylesTest {
    private val config = ConfigInitializer(RemoteConfigAttributes(CoroutineDispatcherProvider(), RemoteConfig(RuntimeEnvironment.getApplication())))

    /** The style the purchase screen's live data emits for a remote purchase_screen value. */
    private fun styleFor(remote: String): Any? {
        // The looper is drained before the value is written and again after the observer attaches,
        // so queued work finishes in both phases.
        shadowOf(Looper.getMainLooper()).idle()
        config.config["purchase_screen"].value = remote
        // A new loader is built for each call, so it reads the value written just above.
        val styles = ValueForwardLambda(ScenesLoader(config, MainDispatcherProvider()))
        var emitted: Any? = null
        // observeForever makes the live data active without a lifecycle owner.
        liveData<Any?> { styles.invoke(this) }.observeForever { emitted = it }
        shadowOf(Looper.getMainLooper()).idle()
        return emitted
    }

    @Test
    fun theRemoteJsonGivesTheStylesAndAMissingOrBadOneTheDefaults() {
        val remote = """{"background_color":"#000000","focus_button_bg_color":"#00FF00","focus_button_text_color":"#111111",
            "icon":"ic_premium_icon_01","layout_id":2,"text_color":"#FFFFFF","badge":"new"}"""
        // The six known fields map to the style in order; the extra badge key is ignored.
        assertEquals(PurchaseScreenStyles("#000000", "#00FF00", "#111111", "ic_premium_icon_01", 2, "#FFFFFF"), styleFor(remote))
        assertEquals(PurchaseScreenStyles(), styleFor(""))
        // JSON missing most fields gives the full defaults, not a mix of given and default values.
        assertEquals(PurchaseScreenStyles(), styleFor("""{"background_color":"#000000"}"""))
    }
}
