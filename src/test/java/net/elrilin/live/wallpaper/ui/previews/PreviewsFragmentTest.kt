/*
 * Checks the scene list in MainActivity: its seventeen rows, which of them carry the pro mark,
 * what a click does on a free and on a pro scene, and the share menu item. The list tests wait for
 * the adapter to reach 17 items before binding any rows.
 */
package net.elrilin.live.wallpaper.ui.previews

import android.app.WallpaperManager
import android.content.Intent
import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.holiday.PreviewsAdapter
import app.livewallpaper.constant
import app.livewallpaper.readData
import net.elrilin.live.wallpaper.awaitMain
import net.elrilin.live.wallpaper.christmas.R
import net.elrilin.live.wallpaper.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreviewsFragmentTest {
    /**
     * Built in a field, so each test gets its own activity, because JUnit makes a new instance for
     * every test.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
    /**
     * Read on each use, so it returns whatever adapter the recycler holds at that moment.
     */
    private val adapter get() = recycler.adapter as PreviewsAdapter

    private fun row(position: Int): View {
        // Creates and binds a holder directly with view type 0, so any position can be checked
        // without being laid out.
        val holder = adapter.onCreateViewHolder(recycler, 0)
        adapter.onBindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun listsTheSeventeenScenesWithTheirProMarks() {
        awaitMain { adapter.itemCount == 17 }
        val marked = (0 until 17).filter { row(it).findViewById<View>(R.id.proMark).visibility == View.VISIBLE }
        // Positions 0 and 3 are free; the other 15 show the mark.
        assertEquals((0 until 17).filter { it != 0 && it != 3 }, marked)
    }

    @Test
    fun freeSceneIsSavedForTheWallpaperAndOpensTheChooser() {
        awaitMain { adapter.itemCount == 17 }
        row(3).performClick()
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        // Scene names count from 1, so position 3 is saved as scene_04.
        assertEquals("scene_04", activity.readData(constant.BACKGROUND_NUMBER))
    }

    @Test
    fun proSceneOfAnUnpaidUserOpensItsPreview() {
        awaitMain { adapter.itemCount == 17 }
        row(1).performClick()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.previewFragment, nav.currentDestination!!.id)
        // Position 1 maps to scene_02, which is passed to the preview as its scene argument.
        assertEquals("scene_02", nav.currentBackStackEntry!!.arguments!!.getString("scene"))
    }

    @Test
    fun shareSendsTheStoreLinkThroughAChooser() {
        shadowOf(activity).clickMenuItem(R.id.share_action)
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the plain-text send intent under EXTRA_INTENT, and that intent's text
        // is the store page of this package.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share the app", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        assertEquals("text/plain", send.type)
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
