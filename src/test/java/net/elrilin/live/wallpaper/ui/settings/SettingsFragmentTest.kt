/*
 * Checks that the settings screen shows one switch per kind of scene element and hides each switch
 * whose keyword matches none of the current scene's element names. openSettings builds
 * MainActivity, picks the settings menu item and idles the main looper before taking the fragment
 * from the nav host. The first test compares visibility with the elements SceneItemsLoader finds
 * for a saved scene. The second feeds element lists directly to check keyword matching.
 */
package net.elrilin.live.wallpaper.ui.settings

import androidx.navigation.fragment.NavHostFragment
import app.holiday.SceneObserver
import app.livewallpaper.PrefKey
import app.livewallpaper.SceneItemsLoader
import app.livewallpaper.SceneRepository
import app.livewallpaper.constant
import app.livewallpaper.readData
import kotlinx.coroutines.runBlocking
import net.elrilin.live.wallpaper.awaitMain
import net.elrilin.live.wallpaper.christmas.R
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
class SettingsFragmentTest {
    private fun openSettings(): SettingsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity).clickMenuItem(R.id.settingsFragment)
        // Navigation is handled on the main looper; without idling, the settings fragment may not
        // yet be the primary one and the cast would fail.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    @Test
    fun showsTheSavedScenesElementsAndStoresASwitch() {
        val context = RuntimeEnvironment.getApplication()
        // Writes to the default preferences file, the package name plus _preferences, in private
        // mode. commit writes synchronously, so the fragment reads scene_02 when it starts.
        context.getSharedPreferences(context.packageName + "_preferences", 0).edit().putString(constant.BACKGROUND_NUMBER.name, "scene_02").commit()
        // Loads the same element names the fragment will, to derive the expected visibility.
        val items = runBlocking { SceneItemsLoader(SceneRepository(context), "scene_02").load() }
        val fragment = openSettings()

        // The fragment sets visibility after its own loading, so the test waits for the snow
        // switch to agree before checking the others.
        awaitMain { fragment.snowPreference!!.isVisible == items.any { it.contains("_snow_") } }
        assertEquals(items.any { it.contains("_train_") }, fragment.trainPreference!!.isVisible)
        assertEquals(items.any { it.contains("_ghost_") }, fragment.ghostPreference!!.isVisible)

        // first throws if none of the three switches is visible.
        val shown = listOf(fragment.snowPreference!!, fragment.trainPreference!!, fragment.treesPreference!!).first { it.isVisible }
        shown.performClick()
        // After one click the stored value under the switch's key is false, so these switches
        // start switched on.
        assertEquals(false, context.readData(PrefKey<Boolean>(shown.key)))
    }

    @Test
    fun keywordsMatchWholeElementNames() {
        val fragment = openSettings()
        // ad_x_snowman_1 contains snow only inside snowman, so the snow switch stays hidden while
        // snowman shows. woman shows the people switch.
        SceneObserver(fragment, 3).onChanged(listOf("ad_x_snowman_1", "ad_x_woman_2"))
        assertFalse(fragment.snowPreference!!.isVisible)
        assertTrue(fragment.snowmanPreference!!.isVisible)
        assertTrue(fragment.peoplePreference!!.isVisible)
        // Each call sets visibility from the new list alone: child keeps people shown and hides
        // snowman.
        fragment.showOrHidePreferences(listOf("ad_x_child_1"))
        assertTrue(fragment.peoplePreference!!.isVisible)
        assertFalse(fragment.snowmanPreference!!.isVisible)
        // manor contains man, but not as a whole element name, so people is hidden.
        fragment.showOrHidePreferences(listOf("ad_x_manor_1"))
        assertFalse(fragment.peoplePreference!!.isVisible)
    }
}
