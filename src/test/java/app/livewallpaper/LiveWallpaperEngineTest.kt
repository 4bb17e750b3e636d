package app.livewallpaper

import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Looper
import animation.AnimationDrawer
import androidx.preference.PreferenceManager
import net.elrilin.live.wallpaper.service.LiveWallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveWallpaperEngineTest {
    private val width = 360
    private val height = 640

    /** Runs main-looper tasks (frames and the engine's coroutines) until done() or 10 s. */
    private fun runUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            if (!looper.isIdle) looper.runOneTask() else Thread.sleep(10)
        }
    }

    private fun trainX(surface: HostSurface): Int {
        val y = height - 40
        for (x in width - 1 downTo 0) {
            if (surface.frame.getPixel(x, y) == Color.rgb(200, 30, 30)) return x
        }
        return -1
    }

    @Test
    fun visibleEngineDrawsTheSceneFrameAfterFrameAndHiddenStops() {
        val service = Robolectric.setupService(LiveWallpaperService::class.java)
        PreferenceManager.getDefaultSharedPreferences(service).edit()
            .putBoolean("isNight", false).putBoolean("isSnowEnabled", false)
            .putBoolean("isCountdownEnabled", false).commit()
        val engine = service.onCreateEngine()
        val surface = HostSurface.attach(engine, width, height)
        engine.onCreate(surface)
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, width, height)
        // The host shows the wallpaper once the engine has loaded its scene.
        val renderer = LiveWallpaperEngine::class.java.getDeclaredField("renderer")
            .apply { isAccessible = true }.get(engine) as AnimationDrawer
        runUntil { renderer.drawables.isNotEmpty() }
        engine.onVisibilityChanged(true)

        // scene_01 by day: its sky colour behind, and its train drives in from the left.
        runUntil { surface.frame.getPixel(1, 1) == Color.parseColor("#87CEEB") && trainX(surface) >= 0 }
        assertEquals(Color.parseColor("#87CEEB"), surface.frame.getPixel(1, 1))
        val x = trainX(surface)
        assertTrue(x >= 0)
        val posted = surface.posted
        runUntil { surface.posted >= posted + 3 }
        assertNotEquals(x, trainX(surface))
        engine.onVisibilityChanged(false)
        val hidden = surface.posted
        runUntil { shadowOf(Looper.getMainLooper()).isIdle }
        assertEquals(hidden, surface.posted)
    }
}
