/*
 * Suspend function object that ignores its Unit argument and reapplies the owner's preferences.
 */
package app.livewallpaper

class RefreshLambda(private val owner: LiveWallpaperEngine) : suspend (Unit) -> Unit {
    override suspend fun invoke(value: Unit) {
        this.owner.applyPreferences()
    }
}
