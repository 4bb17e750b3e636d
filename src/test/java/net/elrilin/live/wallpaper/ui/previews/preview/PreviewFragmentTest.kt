/*
 * Opens the scene preview inside a launched app and checks the reward button and what a reward
 * does. launchApp goes through the launcher to MainActivity. open then navigates with
 * PreviewsToPreviewAction, idles the looper and takes the fragment the NavHostFragment shows. The
 * second test clicks the button and waits for the trial flag. It then reads the alarm, the
 * settings and the premium state back through the app component's providers.
 */
package net.elrilin.live.wallpaper.ui.previews.preview

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.holiday.PreviewsToPreviewAction
import net.elrilin.live.wallpaper.App
import net.elrilin.live.wallpaper.awaitMain
import net.elrilin.live.wallpaper.launchApp
import net.elrilin.live.wallpaper.christmas.R
import net.elrilin.live.wallpaper.domain.purchases.TrialPeriodBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import premium.PremiumInteractor
import purchases.PremiumRestored
import org.robolectric.Shadows.shadowOf
import storage.SettingsStore

@RunWith(RobolectricTestRunner::class)
class PreviewFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val activity = launchApp()
    private val component = app.component

    private fun open(scene: String): PreviewFragment {
        activity.findNavController(R.id.nav_host_fragment).navigate(PreviewsToPreviewAction(scene, true))
        // Idling commits the navigation's fragment transaction, so the primary navigation fragment
        // is the new PreviewFragment.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as PreviewFragment
    }

    @Test
    fun previewPlaysTheSceneAndOffersTheTrialToAnUnpaidUser() {
        val fragment = open("scene_02")
        // The button is checked only once the animation view holds its data.
        awaitMain { fragment.binding.animationView.animationData != null }
        val reward = fragment.binding.btnRewardAd
        assertEquals(View.VISIBLE, reward.visibility)
        assertTrue(reward.isEnabled)
        assertEquals("Watch an ad: 24 hours free", reward.text.toString())
    }

    @Test
    fun rewardSchedulesTheTrial() {
        val fragment = open("scene_02")
        val reward = fragment.binding.btnRewardAd
        val settings = component.storageProvider.get() as SettingsStore
        val start = System.currentTimeMillis()
        reward.performClick()
        awaitMain { settings.trialActivated }

        val alarm = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        assertEquals(TrialPeriodBroadcastReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        // The alarm falls 24 hours after the click, with up to one minute more allowed: between
        // 86,400,000 and 86,460,000 ms.
        assertTrue(alarm.triggerAtTime - start in 24 * 3_600_000L..24 * 3_600_000L + 60_000L)
        assertEquals(alarm.triggerAtTime, settings.trialEndsTimeMillis)
        // One use is counted, and the button is left disabled.
        assertEquals(1, settings.trialUsageCount)
        assertFalse(reward.isEnabled)
        val premium = component.premiumInteractorProvider.get() as PremiumInteractor
        // Once the premium state reaches PremiumRestored, the test expects the app to be back on
        // the scene list.
        awaitMain { premium.state == PremiumRestored }
        assertEquals(R.id.previewsFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }
}
