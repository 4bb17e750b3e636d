package app.livewallpaper

import animation.AnimationData

/** Builds scenes: a scene with its default settings, or the wallpaper's with the user's. */
interface AnimationManager {
    suspend fun loadScene(screenWidth: Int, screenHeight: Int, fragmentNumber: String): AnimationData

    fun getAnimationData(preferences: UserPreferences, width: Int, height: Int): AnimationData
}
