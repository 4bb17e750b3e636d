/*
 * Checks the sound players under Robolectric. A percentage volume is scaled for the long-sound
 * player, and SoundPool sounds keep their own volume and loop flag once loaded. Starting a new
 * track releases a chained follow-up MediaPlayer.
 */
package app.audio

import android.media.MediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import soundtrack.SoundTrack

@RunWith(RobolectricTestRunner::class)
class SoundPlayersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aFullPercentageVolumePlaysAtFullVolume() {
        // A volume of 100 ends as 1f on the track of the player queued last in SoundRegistry.
        animation.SoundPlayer(context, context.packageName).playSound("wind.wav", "", 100f, 0, true)
        assertEquals(1f, SoundRegistry.instance.pending.last().track.volume)
    }

    @Test
    fun eachLoadingSoundPlaysWithItsOwnSettingsAndAPreloadStaysSilent() {
        val player = SoundPlayer()
        player.playOrLoad(0.2f, context, "a.ogg", context.packageName, "/sounds/", false)
        player.playOrLoad(0.9f, context, "b.ogg", context.packageName, "/sounds/", true)
        player.loadSound(context, "c.ogg", context.packageName, "/sounds/")
        // Playback waits for the load, and notifying each path (directory plus file name) triggers
        // it. The loop flag becomes -1 (endless) or 0 (play once).
        val pool = shadowOf(player.soundPool)
        listOf("a", "b", "c").forEach { pool.notifyPathLoaded("/sounds/$it.ogg", true) }
        assertEquals(listOf(0.2f to 0), pool.getPathPlaybacks("/sounds/a.ogg").map { it.leftVolume to it.loop })
        assertEquals(listOf(0.9f to -1), pool.getPathPlaybacks("/sounds/b.ogg").map { it.leftVolume to it.loop })
        // loadSound only preloads, so c.ogg is never played.
        assertTrue(pool.getPathPlaybacks("/sounds/c.ogg").isEmpty())
    }

    @Test
    fun switchingTracksReleasesTheChainedFollowUp() {
        val audio = AudioPlayer()
        audio.player = MediaPlayer().also { shadowOf(it).setState(ShadowMediaPlayer.State.STARTED) }
        val next = MediaPlayer()
        audio.nextPlayer = next
        audio.play(SoundTrack().apply { fileName = "chime.wav"; packageName = context.packageName }, 0, context)
        // Releasing the follow-up player puts its shadow in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(next).state)
    }
}
