package preference

/** The settings store under the name the preference flag use case reads. */
typealias DefaultPreferenceStorage = storage.SettingsStore
