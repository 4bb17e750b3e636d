package storage

/** The settings store under the names the service factory builds it with. */
typealias LocalStorage = SettingsStore

typealias Storage = SettingsKey
