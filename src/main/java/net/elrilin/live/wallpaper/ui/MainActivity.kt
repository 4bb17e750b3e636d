package net.elrilin.live.wallpaper.ui

import adconsent.ConsentFormListener
import adconsent.ConsentOptions
import adformat.AdFormat
import adrequest.AdRequestFactory
import ads.AdHelper
import ads.AdManager
import ads.BannerLifecycleObserver
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import app.common.BaseActivity
import app.consent.ConsentRequester
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import net.elrilin.live.wallpaper.christmas.R

/** The main screen: action bar over the navigation graph, starting on the scene list. */
class MainActivity : BaseActivity(0), ConsentFormListener {

    private val navController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setupActionBarWithNavController(navController)
        // Asks for consent first; the ads start in onConsentChecked, now or after the consent form.
        ConsentRequester(this, ConsentOptions(), this)
    }

    override fun onConsentChecked(isPersonalizeAds: Boolean, isEea: Boolean) {
        AdManager(this)
        showBanner()
    }

    /** The AdMob banner under the screens, paused and resumed with this activity. */
    private fun showBanner() {
        val network = (component.adsManagerProvider.get() as AdHelper).loader.config ?: return
        val banner = AdView(this)
        banner.setAdUnitId(network.bannerId)
        // The remote "ad_banner_size" picks a standard size; 0 (its value when missing) is the standard banner.
        banner.setAdSize(listOf(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.MEDIUM_RECTANGLE).getOrElse(network.bannerSize) { AdSize.BANNER })
        findViewById<ViewGroup>(R.id.banner_container).addView(banner)
        val observer = BannerLifecycleObserver.instance ?: BannerLifecycleObserver().also { BannerLifecycleObserver.instance = it }
        observer.bannerView = banner
        lifecycle.addObserver(observer)
        banner.loadAd(AdRequestFactory.create(AdFormat.Banner, network, null))
    }

    /** A menu item named after a destination (settings) opens it; others go to the fragments. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        item.onNavDestinationSelected(navController) || super.onOptionsItemSelected(item)

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()
}
