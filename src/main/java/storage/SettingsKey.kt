package storage

/** The settings store as use cases take it; SettingsStore is the one implementation. */
interface SettingsKey
