package net.elrilin.live.wallpaper.ui

import adconsent.ConsentFormListener
import adconsent.ConsentOptions
import ads.AdManager
import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import app.common.BaseActivity
import app.consent.ConsentRequester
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
    }

    /** A menu item named after a destination (settings) opens it; others go to the fragments. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        item.onNavDestinationSelected(navController) || super.onOptionsItemSelected(item)

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()
}
