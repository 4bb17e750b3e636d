/*
 * Checks which rewarded-ad controller CompositeLoader picks and how each one behaves after
 * showing. With a network config that carries a rewarded id, load returns a RewardedAdManager for
 * that unit. With a null config it returns a RewardedAdController. In both cases an ad is held
 * right after load, and showAd leaves the controller holding none.
 */
package loader

import adnetwork.NetworkConfig
import adnetwork.NetworkConfigBuilder
import ads.RewardedAdManager
import ads2.RewardedAdController
import android.app.Activity
import app.ads.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class RewardedLoadingTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The options wrap a config whose host is this test and whose activity, held weakly, is the
     * one built above; the activity property must be declared first, because Kotlin initialises
     * properties in order.
     */
    private val options = AdConfig(AdConfig(host = this).apply { activity = WeakReference(this@RewardedLoadingTest.activity) })

    @Test
    fun admobConfigLoadsAnAdmobAdThatIsDroppedOnceShown() {
        val network = NetworkConfig(NetworkConfigBuilder().apply { rewardedId = "admob-rewarded" })
        val controller = CompositeLoader(activity, network, 24).load(options) as RewardedAdManager
        assertEquals("admob-rewarded", controller.adUnitId)
        assertNotNull(controller.rewardedAd)
        controller.showAd()
        // The stand-in's ad runs to its end; dismissal clears it so the next load fetches another.
        assertNull(controller.rewardedAd)
    }

    @Test
    fun withoutAdmobConfigTheYandexControllerLoads() {
        val controller = CompositeLoader(activity, null, 24).load(options)
        assertTrue(controller is RewardedAdController)
        assertNotNull((controller as RewardedAdController).rewardedAd)
        controller.showAd()
        assertNull(controller.rewardedAd)
    }
}
