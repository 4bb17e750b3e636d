package net.elrilin.live.wallpaper.service

import android.service.wallpaper.WallpaperService
import app.livewallpaper.CountdownRenderer
import app.livewallpaper.LiveWallpaperEngine
import app.livewallpaper.SceneRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import storage.SettingsStore

/**
 * The live wallpaper service: it holds what its engines share (the scope their work runs in, the
 * countdown, the scene builder and the settings store) and creates one engine per surface.
 */
class LiveWallpaperService : WallpaperService() {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    lateinit var countDownManager: CountdownRenderer
    lateinit var animationManager: SceneRepository
    lateinit var sharedPreferences: SettingsStore

    override fun onCreate() {
        super.onCreate()
        countDownManager = CountdownRenderer(this)
        animationManager = SceneRepository(this)
        sharedPreferences = SettingsStore(this)
    }

    override fun onCreateEngine(): Engine = LiveWallpaperEngine(this, this)

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
