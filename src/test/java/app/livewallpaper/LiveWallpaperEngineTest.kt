/*
 * Runs LiveWallpaperEngine end to end inside Robolectric. startEngine writes the preferences,
 * creates the engine from the service, attaches a HostSurface and waits until the scene has
 * drawables. The tests then pump the main looper with runUntil and check the surface's pixels and
 * post count, the service's coroutine jobs and the sound registries. They cover background sizing,
 * frame-by-frame drawing, stopping when hidden, job cleanup on destroy and sound playback.
 */
package app.livewallpaper

import android.graphics.Color
import android.graphics.PixelFormat
import android.media.AudioManager
import android.os.Looper
import animation.AnimationDrawer
import app.audio.PlaybackState
import app.audio.SoundRegistry
import androidx.preference.PreferenceManager
import net.elrilin.live.wallpaper.service.LiveWallpaperService
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveWallpaperEngineTest {
    private val width = 360
    private val height = 640

    /** Runs main-looper tasks (frames and the engine's coroutines) until done() or 60 s. */
    private fun runUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        // The wall-clock deadline ends the loop when a condition never holds, and the assertion
        // that follows then reports the failure.
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            // Sleeping while idle gives work posted from other threads time to arrive before the
            // next check.
            if (!looper.isIdle) looper.runOneTask() else Thread.sleep(10)
        }
    }

    private fun trainX(surface: HostSurface): Int {
        // Scans the row 40 pixels above the bottom edge from right to left for the train's red. It
        // returns the rightmost match, or -1 when the train is not in view.
        val y = height - 40
        for (x in width - 1 downTo 0) {
            if (surface.frame.getPixel(x, y) == Color.rgb(200, 30, 30)) return x
        }
        return -1
    }

    /** Starts the wallpaper as the host does: service, engine on a surface, scene loaded. */
    private fun startEngine(vararg settings: Pair<String, Boolean>): Pair<LiveWallpaperEngine, HostSurface> {
        val service = Robolectric.setupService(LiveWallpaperService::class.java)
        val editor = PreferenceManager.getDefaultSharedPreferences(service).edit()
        settings.forEach { (key, value) -> editor.putBoolean(key, value) }
        // commit() writes synchronously, so the settings are in place before the engine is
        // created.
        editor.commit()
        val engine = service.onCreateEngine() as LiveWallpaperEngine
        val surface = HostSurface.attach(engine, width, height)
        // The surface is attached before onCreate, so the engine draws into the test surface from
        // the start.
        engine.onCreate(surface)
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, width, height)
        val renderer = field(engine, "renderer") as AnimationDrawer
        // The scene loads asynchronously, so the looper is pumped until the renderer holds
        // drawables.
        runUntil { renderer.drawables.isNotEmpty() }
        return engine to surface
    }

    private fun field(engine: LiveWallpaperEngine, name: String) =
        LiveWallpaperEngine::class.java.getDeclaredField(name).apply { isAccessible = true }.get(engine)

    @Test
    fun theBackgroundCoversThePortraitViewAndADestroyedEngineLeavesNoWork() {
        val (engine, surface) = startEngine("isNight" to false)
        val background = (field(engine, "renderer") as AnimationDrawer).frameBitmap!!
        // The background bitmap matches the portrait surface, 360 by 640.
        assertEquals(width to height, background.width to background.height)

        // Of two size changes in a row only the last countdown load goes on, beside the settings' collector.
        val work = (field(engine, "service") as LiveWallpaperService).scope.coroutineContext.job
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, height, width)
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, width, height)
        assertEquals(2, work.children.count { it.isActive })
        engine.onDestroy()
        // onDestroy cancels the service scope's work, and the looper is pumped until every child
        // job has finished.
        runUntil { work.children.none() }
        assertEquals(0, work.children.count())
    }

    @Test
    fun visibleEngineDrawsTheSceneFrameAfterFrameAndHiddenStops() {
        val (engine, surface) = startEngine("isNight" to false, "isSnowEnabled" to false, "isCountdownEnabled" to false)
        engine.onVisibilityChanged(true)

        // scene_01 by day: its sky colour behind, and its train drives in from the left.
        runUntil { surface.frame.getPixel(1, 1) == Color.parseColor("#87CEEB") && trainX(surface) >= 0 }
        assertEquals(Color.parseColor("#87CEEB"), surface.frame.getPixel(1, 1))
        val x = trainX(surface)
        assertTrue(x >= 0)
        val posted = surface.posted
        // At least three more posts and a train that has moved show the scene is animating rather
        // than drawn once.
        runUntil { surface.posted >= posted + 3 && trainX(surface) != x }
        assertNotEquals(x, trainX(surface))
        engine.onVisibilityChanged(false)
        val hidden = surface.posted
        // Once the engine is hidden, the looper drains without a single further post.
        runUntil { shadowOf(Looper.getMainLooper()).isIdle }
        assertEquals(hidden, surface.posted)
    }

    /**
     * Finds the pending player for wind.wav in the sound registry. It returns null while the
     * registry, or that player, does not exist.
     */
    private fun windPlayer() = SoundRegistry.instance?.pending?.firstOrNull { it.track?.fileName == "wind.wav" }

    @Test
    fun withSoundOnTheScenePlaysItsSoundsWhileVisible() {
        // Every media source reports a 5000 ms duration and no preparation delay, so MediaPlayer
        // can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        val context = RuntimeEnvironment.getApplication()
        context.getSystemService(AudioManager::class.java).ringerMode = AudioManager.RINGER_MODE_NORMAL
        val (engine, _) = startEngine("isNight" to false, "isSoundEnabled" to true)
        engine.onVisibilityChanged(true)

        // scene_01's long wind sound loops through MediaPlayer, its short chime through SoundPool.
        runUntil { windPlayer()?.player?.isPlaying == true && PlaybackState.instance?.queue?.firstOrNull()?.soundIds?.containsKey("chime.wav") == true }
        assertTrue(windPlayer()!!.player.isPlaying)
        assertTrue(windPlayer()!!.track.looping)
        assertTrue(PlaybackState.instance.queue[0].soundIds.containsKey("chime.wav"))

        engine.onVisibilityChanged(false)
        // Hiding the engine stops the wind player right away; this is checked without pumping the
        // looper.
        assertFalse(windPlayer()!!.player.isPlaying)
    }
}
