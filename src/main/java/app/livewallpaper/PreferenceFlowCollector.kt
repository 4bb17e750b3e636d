package app.livewallpaper

import net.elrilin.live.wallpaper.service.LiveWallpaperService
import settings.SettingsStore

/**
 * run() casts sharedPreferences to SettingsStore. Any other type throws ClassCastException.
 */
class PreferenceFlowCollector(private val service: LiveWallpaperService, private val owner: LiveWallpaperEngine) {
    suspend fun run() {
        com.facebook.appevents.n_2.s(
            (this.service.sharedPreferences as SettingsStore).flow,
            RefreshLambda(this.owner)
        )
    }
}
