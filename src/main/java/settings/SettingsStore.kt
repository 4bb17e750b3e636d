package settings

/** The settings store under the name the wallpaper service uses. */
typealias SettingsStore = storage.SettingsStore

typealias SettingsKey = storage.SettingsKey
