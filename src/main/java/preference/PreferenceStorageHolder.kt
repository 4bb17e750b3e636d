package preference

import dispatcher.CoroutineDispatcherProvider
import app.resultflow.SafeDispatchCall
import settings.SettingsKey

/**
 * The dispatcher is handed only to SafeDispatchCall; the storage key and mode stay public
 * properties.
 */
class PreferenceStorageHolder(val sharedPreferenceStorage: SettingsKey,
                              dispatcher: CoroutineDispatcherProvider,
                              val mode: Int)
    : SafeDispatchCall(dispatcher)
