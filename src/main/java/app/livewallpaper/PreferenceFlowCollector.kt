/*
 * Keeps the engine in step with settings: each emission from the settings store's flow makes the
 * owner reapply its preferences.
 */
package app.livewallpaper

import net.elrilin.live.wallpaper.service.LiveWallpaperService
import app.resultflow.SuspendBlock
import kotlinx.coroutines.flow.collect
import storage.SettingsStore

class PreferenceFlowCollector(private val service: LiveWallpaperService, private val owner: LiveWallpaperEngine) : SuspendBlock {
    /**
     * Suspends for as long as the flow keeps emitting.
     */
    override suspend fun run() {
        (this.service.sharedPreferences as SettingsStore).flow.collect {
            RefreshLambda(this.owner)(it)
        }
    }
}
