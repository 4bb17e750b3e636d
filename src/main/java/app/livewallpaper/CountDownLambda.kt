/*
 * Loads countdown data for the service's countdown manager at the given width on the io
 * dispatcher, then has the owner engine reapply its preferences.
 */
package app.livewallpaper

import app.resultflow.SuspendBlock
import coroutines.AppDispatchers
import kotlinx.coroutines.withContext
import net.elrilin.live.wallpaper.service.LiveWallpaperService

class CountDownLambda(private val service: LiveWallpaperService, private val width: Int, private val height: Int, private val owner: LiveWallpaperEngine) : SuspendBlock {
    override suspend fun run() {
        withContext(AppDispatchers.io) {
            CountdownLoader(service.countDownManager, width).load()
        }
        // Runs only after the io load returns, back on the caller's dispatcher.
        owner.applyPreferences()
    }
}
