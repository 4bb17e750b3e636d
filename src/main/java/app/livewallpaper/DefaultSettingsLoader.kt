/*
 * Builds a UserPreferences from the background key given to the constructor. Two string fields get
 * fixed values, "teko_regular" and "#000000". The second and the last boolean arguments are false,
 * and every other boolean is true.
 */
package app.livewallpaper

/**
 * Each call to load creates a new UserPreferences; nothing is cached between calls.
 */
class DefaultSettingsLoader(
    private val background: String
) {
    // Every scene element on, day theme
    fun load(): UserPreferences =
        UserPreferences(
            background,
            false,
            "teko_regular",
            "#000000",
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            false
        )
}
