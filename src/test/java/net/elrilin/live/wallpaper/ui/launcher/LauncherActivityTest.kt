/*
 * Runs the launcher from the package's launch intent for a user who has not paid, and checks where
 * it leads. Once MainActivity has been started, the launcher is expected to be finishing. The ad
 * helper's storedFlag should be false, and the premium_user analytics property should read
 * no_premium_user.
 */
package net.elrilin.live.wallpaper.ui.launcher

import ads.AdHelper
import com.google.firebase.analytics.FirebaseAnalytics
import net.elrilin.live.wallpaper.App
import net.elrilin.live.wallpaper.awaitMain
import net.elrilin.live.wallpaper.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    @Test
    fun launcherIntentEndsInMainActivityAsUnpaidUser() {
        val app = RuntimeEnvironment.getApplication() as App
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()

        // awaitMain turns the main looper until the launcher has started another activity. peek
        // leaves that intent in place for the read below, which removes it.
        awaitMain { shadowOf(launcher).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)
        assertFalse((app.component.adsManagerProvider.get() as AdHelper).storedFlag)
        assertEquals("no_premium_user", FirebaseAnalytics.getInstance(app).userProperties["premium_user"])
    }
}
