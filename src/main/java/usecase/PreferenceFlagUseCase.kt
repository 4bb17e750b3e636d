package usecase

/** The preference flag use case under the name SafeDispatchCall reads it by. */
typealias PreferenceFlagUseCase = preference.PreferenceStorageHolder
