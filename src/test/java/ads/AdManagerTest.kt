/*
 * Checks the ad setup under Robolectric. AdManager initialises its networks when it is built and
 * defers queued work to the main looper. The main screen's banner is muted and follows the
 * activity's pause and resume. The Yandex banner listener reports loads and drops its view on
 * failure, and the request builders fill in the extras for each network.
 */
package ads

import adformat.AdFormat
import adrequest.AdRequestFactory
import ads2.BannerAdListener
import ads2.BannerController
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.ads.extras.MutedAdRequestBuilder
import app.ads.extras.VungleAdRequestBuilder
import banner.BannerCallback
import com.applovin.mediation.ApplovinAdapter
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.jirbo.adcolony.AdColonyAdapter
import com.vungle.mediation.VungleAdapter
import com.vungle.mediation.VungleInterstitialAdapter
import com.yandex.mobile.ads.common.AdRequestError
import net.elrilin.live.wallpaper.christmas.R
import net.elrilin.live.wallpaper.launchAppController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun initialisesTheNetworksAndRunsAQueuedRequestOnceInitialised() {
        // Building the manager is enough to initialise the networks, including AppLovin with the
        // SDK key read from the app's resources.
        val manager = AdManager(context)
        assertTrue(manager.initialized)
        val key = context.getString(R.string.applovin_sdk_key)
        assertTrue(AppLovinSdk.getInstance(key, AppLovinSdkSettings(context), context).isInitialized)

        var runs = 0
        manager.ensureInitialized { runs++ }
        // Queued requests are posted to the main looper, not run in place.
        assertEquals(0, runs)
        // Idling the main looper runs the posted block once and leaves no pending query behind.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, runs)
        assertTrue(manager.pendingQueries.isEmpty())
    }

    @Test
    fun mainScreenShowsAMutedBannerThatPausesAndResumesWithIt() {
        val controller = launchAppController()
        // The banner comes from the observer's shared instance and sits inside the activity's
        // banner_container.
        val banner = BannerLifecycleObserver.instance.bannerView
        assertSame(controller.get().findViewById<ViewGroup>(R.id.banner_container), banner.parent)
        // The loaded request carries AppLovin extras with mute_audio set, so the banner plays
        // muted.
        assertTrue(banner.loadedRequest.getNetworkExtrasBundle(ApplovinAdapter::class.java)!!.getBoolean("mute_audio"))
        assertFalse(banner.paused)
        controller.pause()
        assertTrue(banner.paused)
        controller.resume()
        assertFalse(banner.paused)
    }

    @Test
    fun yandexBannerReportsItsLoadAndDropsItsViewOnFailure() {
        var loaded = 0
        val controller = BannerController().apply { bannerView = View(context) }
        // The listener passes a load on to the callback. A failure clears the controller's view
        // without calling onLoaded again, so loaded stays 1.
        val listener = BannerAdListener(object : BannerCallback { override fun onLoaded() { loaded++ } }, controller)
        listener.onAdLoaded()
        assertEquals(1, loaded)
        listener.onAdFailedToLoad(AdRequestError("no fill"))
        assertNull(controller.bannerView)
        assertEquals(1, loaded)
    }

    @Test
    fun requestBuildersPutTheirMediationExtrasIntoTheRequest() {
        // The rewarded format builds an unmuted request, so mute_audio is false.
        val rewarded = AdRequestFactory.create(AdFormat.Rewarded, null, null)
        assertFalse(rewarded.getNetworkExtrasBundle(ApplovinAdapter::class.java)!!.getBoolean("mute_audio"))
        // The unmuted builder cleared the shared AdColony popup flags, so later muted requests carry false.
        val muted = MutedAdRequestBuilder(null, null).build()
        assertTrue(muted.getNetworkExtrasBundle(ApplovinAdapter::class.java)!!.getBoolean("mute_audio"))
        val adColony: Bundle = muted.getNetworkExtrasBundle(AdColonyAdapter::class.java)!!
        // With true as the default, these checks would fail if the keys were absent, so they prove
        // the flags are stored as false.
        assertFalse(adColony.getBoolean("show_pre_popup", true))
        assertFalse(adColony.getBoolean("show_post_popup", true))
        val vungle = VungleAdRequestBuilder(null, null).build()
        // The Vungle builder puts one and the same extras bundle under both Vungle adapter
        // classes.
        assertSame(vungle.getNetworkExtrasBundle(VungleAdapter::class.java), vungle.getNetworkExtrasBundle(VungleInterstitialAdapter::class.java))
    }
}
