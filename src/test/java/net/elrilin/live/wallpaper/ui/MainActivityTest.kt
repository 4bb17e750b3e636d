/*
 * Builds MainActivity by itself and checks the navigation graph. The graph starts on the scene
 * list, the action bar is showing, and the preview, purchase subgraph and settings destinations
 * are all found in it.
 */
package net.elrilin.live.wallpaper.ui

import androidx.navigation.findNavController
import net.elrilin.live.wallpaper.christmas.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun graphStartsOnTheSceneListUnderTheActionBar() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.nav_host_fragment)

        assertEquals(R.id.previewsFragment, nav.currentDestination!!.id)
        assertTrue(activity.supportActionBar!!.isShowing)
        listOf(R.id.previewFragment, R.id.purchase_graph, R.id.settingsFragment).forEach { assertNotNull(nav.graph.findNode(it)) }
    }
}
