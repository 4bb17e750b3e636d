/*
 * Wraps a suspend call that runs app setup with the engine's context.
 */
package app.livewallpaper

import setup.AppSetup

class ScheduleLambda(private val owner: LiveWallpaperEngine) {
    suspend fun run() = AppSetup.initialize(this.owner.context)
}
