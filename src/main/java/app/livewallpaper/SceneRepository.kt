package app.livewallpaper

import android.content.Context
import coroutines.AppDispatchers
import kotlinx.coroutines.withContext
import net.elrilin.live.wallpaper.christmas.R

class SceneRepository(val context: Context) : AnimationManager {
    /**
     * Read once at construction and passed to every lookup in SceneItemsLoader.
     */
    val packageName = context.packageName
    /**
     * Resolved once from resources, so later changes are not seen by this instance.
     */
    val moduleName = context.resources.getString(R.string.module_name)
    val suffix = ""

    // Settings are read on the io dispatcher, the scene is then built on the default one
    override suspend fun loadScene(screenWidth: Int, screenHeight: Int, fragmentNumber: String) =
        withContext(AppDispatchers.default) {
            SceneLoader(
                withContext(AppDispatchers.io) { DefaultSettingsLoader(fragmentNumber).load() },
                this@SceneRepository,
                screenWidth,
                screenHeight
            ).load()
        }

    // The wallpaper's scene, built with the user's settings
    override fun getAnimationData(preferences: UserPreferences, width: Int, height: Int) =
        SceneLoader(preferences, this, width, height).load()
}
