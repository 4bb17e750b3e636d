package app.livewallpaper

import app.resultflow.SuspendBlock
import coroutines.AppDispatchers
import kotlinx.coroutines.withContext
import net.elrilin.live.wallpaper.service.LiveWallpaperService

class CountDownLambda(private val service: LiveWallpaperService, private val startIndex: Int, private val endIndex: Int, private val owner: LiveWallpaperEngine) : SuspendBlock {
    override suspend fun run() {
        withContext(AppDispatchers.io) {
            CountdownLoader(service.countDownManager as CountDownManagerImpl, startIndex).load()
        }
        // Runs only after CountdownLoader has finished and withContext has returned to the
        // caller's dispatcher.
        owner.applyPreferences()
    }
}
