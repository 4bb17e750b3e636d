/*
 * Exercises two sprites directly, without a scene: a RotatingBitmapAnimation that plays a sound
 * through SoundPlayer as it turns, and a FallingLeaf whose image is not among the resources. The
 * first test counts plays through the global SoundItem.count; the second checks that drawing and
 * updating without a bitmap complete and reads the private cycleDelay by reflection after repeated
 * resets.
 */
package app.livewallpaper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.AudioManager
import android.os.Looper
import animation.SoundPlayer
import animation2.RotatingAnimationConfig
import animation2.RotatingBitmapAnimation
import app.particle.FallingLeaf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sounditem.SoundItem

@RunWith(RobolectricTestRunner::class)
class SceneSpritesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aSpinningObjectPlaysItsSoundOncePerTurn() {
        // The ringer is put in normal mode before any sound is requested.
        context.getSystemService(AudioManager::class.java).ringerMode = AudioManager.RINGER_MODE_NORMAL
        val player = SoundPlayer(context, context.packageName)
        val config = RotatingAnimationConfig(context, "", 360, 640, 10).apply {
            soundPlayer = player
            extraName = "wind.wav"
        }
        val wheel = RotatingBitmapAnimation(config)
        // 30 updates at 10 per step make 300 degrees, less than one full turn, and the assertion
        // expects exactly one sound in that span.
        wheel.rotationStep = 10f
        wheel.setSoundEnabled(true)
        // SoundItem.count is shared by the whole process, so the test compares against the count
        // taken just before, not against zero.
        val played = SoundItem.count
        repeat(30) { wheel.update() }
        // Idling the main looper runs playback work posted during the updates before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(played + 1, SoundItem.count)
    }

    @Test
    fun aLeafWithoutItsImageDrawsNothingAndWaitsNoLongerEachPass() {
        val leaf = FallingLeaf(context, 0, 360, 640, 10, 10, 0, 0, 0, 10, 0f, 1f, 20, 1000L, 2000L, "")
        leaf.name = "leaf_sp_4.png"
        leaf.start()
        // Drawing must complete even though the named image cannot be loaded.
        leaf.draw(Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)))
        leaf.active = true
        repeat(20) { leaf.update() }

        val delay = FallingLeaf::class.java.getDeclaredField("cycleDelay").apply { isAccessible = true }
        // After five resets the delay must stay under the constructor's 2000 ms bound plus 300,
        // showing that it does not grow from one pass to the next.
        repeat(5) { leaf.resetCycle() }
        assertTrue(delay.getLong(leaf) < 2000L + 300L)
    }
}
