/*
 * Robolectric tests of mediation native ad adapters: how a network's ad is turned into
 * MediatedNativeAd assets, bound into a view provider and reported to a
 * MediatedNativeAdapterListener, how the AdMobNativeAdapter and AdManagerNativeAdapter send their
 * requests, and how viewability listeners update a tracker or stop a watcher. Every listener
 * callback appends to the shared events list, so assertions read what arrived and in what order.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.view.View
import android.widget.FrameLayout
import com.appnext.core.AppnextError
import com.appnext.nativeads.NativeAd
import com.appnext.nativeads.NativeAdView
import com.monetization.ads.common.MediatedAdRequestError
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdViewProvider
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.base.AppNextAdapterErrorConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeAdaptersTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Simple callbacks add strings and the others add the ad or error object, so one list shows
     * both order and payload.
     */
    private val events = mutableListOf<Any>()
    private val listener = object : MediatedNativeAdapterListener {
        override fun onAdImpression() { events.add("impression") }
        override fun onAdClicked() { events.add("click") }
        override fun onAdLeftApplication() { events.add("left") }
        override fun onAppInstallAdLoaded(ad: MediatedNativeAd) { events.add(ad) }
        override fun onAdFailedToLoad(error: MediatedAdRequestError) { events.add(error) }
    }

    @Test
    fun appNextAdIsMappedToAssetsAndRenderedIntoTheMediaContainer() {
        val ad = NativeAd(context, "placement").apply {
            adTitle = "Title"; adDescription = "Body"; storeRating = "4.5"; storeDownloads = "1000+"; videoUrl = "v.mp4"
        }
        // The bridge needs the listener, an error converter and an assets creator bound to the
        // context; its callbacks are then called directly.
        val bridge = AppNextNativeListenerFactory().create(listener, AppNextAdapterErrorConverter(), AppNextAdAssetsCreatorFactory().create(context))
        bridge.onAdLoaded(ad, null)
        val mediated = events.single() as MediatedNativeAd
        val assets = mediated.getMediatedNativeAdAssets()
        assertEquals("Title", assets.title)
        assertEquals("Body", assets.body)
        // storeRating is set, yet rating comes out null, while reviewCount takes the
        // storeDownloads text.
        assertNull(assets.rating)
        assertEquals("1000+", assets.reviewCount)
        // With a video URL the media asset reports exactly 16f / 9f, checked with zero tolerance.
        assertEquals(16f / 9f, assets.media!!.aspectRatio, 0f)
        assertNull(assets.icon)

        // The container starts GONE so the test can see binding make it visible.
        val container = FrameLayout(context).apply { visibility = View.GONE }
        val provider = MediatedNativeAdViewProvider(FrameLayout(context), mediaView = container)
        mediated.bindNativeAd(provider)
        assertEquals(View.VISIBLE, container.visibility)
        // Binding puts a NativeAdView with id 2310 inside the container and registers 6 clickable
        // views on the ad.
        assertTrue(container.findViewById<View>(2310) is NativeAdView)
        assertEquals(6, ad.clickableViews.size)
        mediated.unbindNativeAd(provider)
        // Unbinding removes the view from the container and clears the ad's reference to it.
        assertEquals(0, container.childCount)
        assertNull(ad.nativeAdView)

        bridge.onAdClicked(ad)
        bridge.onError(null, AppnextError("No Ads"))
        // A click is reported as click then left, and the error keeps its text under code 3;
        // drop(1) skips the loaded ad recorded first.
        assertEquals(listOf("click", "left", MediatedAdRequestError(3, "No Ads")), events.drop(1))
    }

    @Test
    fun bigoAdTextsAreMappedAndDestroyReleasesTheAd() {
        val ad = sg.bigo.ads.api.NativeAd().apply { title = "T"; description = "D"; callToAction = "Go"; warning = "W"; advertiser = "Adv" }
        // The five text fields map one to one, with advertiser becoming sponsored.
        val assets = BigoAdsAssetsCreator().createMediatedNativeAdAssets(ad)
        assertEquals(listOf("T", "D", "Go", "W", "Adv"), listOf(assets.title, assets.body, assets.callToAction, assets.warning, assets.sponsored))
        val mediated = BigoAdsMediatedNativeAdFactory().create(ad, BigoAdsNativeRenderer(), assets, BigoAdsNativeListener(listener))
        val container = FrameLayout(context)
        mediated.bindNativeAd(MediatedNativeAdViewProvider(FrameLayout(context), mediaView = container))
        // Binding places the network's MediaView as the container's first child.
        assertTrue(container.getChildAt(0) is sg.bigo.ads.api.MediaView)
        mediated.destroy()
        // destroy is passed through to the network's ad.
        assertTrue(ad.destroyed)
    }

    @Test
    fun googleAdaptersSendTheirNetworksRequestThroughTheLoader() {
        val adMob = AdMobNativeAdapter()
        adMob.loadAd(context, listener, emptyMap(), mapOf("ad_unit_id" to "unit"))
        // A valid ad_unit_id lets the load reach the loader, whose recorded requests are
        // inspected.
        val request = adMob.getNativeAdLoader()!!.requests.single()
        assertTrue(request !is com.google.android.gms.ads.admanager.AdManagerAdRequest)
        val adManager = AdManagerNativeAdapter()
        adManager.loadAd(context, listener, emptyMap(), mapOf("ad_unit_id" to "unit"))
        // The AdMob adapter's request is a plain one while the Ad Manager adapter's is an
        // AdManagerAdRequest.
        assertTrue(adManager.getNativeAdLoader()!!.requests.single() is com.google.android.gms.ads.admanager.AdManagerAdRequest)
        AdMobNativeAdapter().loadAd(context, listener, emptyMap(), emptyMap())
        // Without ad_unit_id the load fails with code 1; since events holds only this error, the
        // two loads above reported nothing.
        assertEquals(listOf(MediatedAdRequestError(1, "Invalid ad request parameters")), events)
    }

    @Test
    fun apsListenersRecheckVisibilityAndWatchersStopOnHiddenViews() {
        val view = FrameLayout(context)
        val tracker = com.amazon.aps.ads.util.adview.ViewabilityTracker(view)
        // The reference calls notifyViewabilityAndSetIsVisible with arity 2 and JVM signature
        // (ZZ)V, two booleans and a void result; invoking it with true, true marks the tracker
        // visible and viewable.
        com.amazon.aps.ads.util.adview.NotifyViewabilityReference(2, tracker, com.amazon.aps.ads.util.adview.ViewabilityTracker::class.java, "notifyViewabilityAndSetIsVisible", "(ZZ)V", 0)
            .invoke(true, true)
        assertTrue(tracker.isVisible && tracker.isViewable)
        // The view was never attached to a window, and a scroll change re-checks it and clears
        // isVisible.
        com.amazon.aps.ads.util.adview.VisibilityScrollListener(tracker).onScrollChanged()
        assertTrue(!tracker.isVisible)
        val watcher = visibility.VisibilityWatcher(view.apply { visibility = View.INVISIBLE })
        // A global layout pass with the view INVISIBLE stops the watcher.
        com.amazon.aps.ads.util.adview.VisibilityLayoutListener(watcher, 1).onGlobalLayout()
        assertTrue(!watcher.isWatching)
    }
}
