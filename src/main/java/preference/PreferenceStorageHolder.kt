package preference

import dispatchers.CoroutineDispatcherProvider
import app.resultflow.SafeDispatchCall
import storage.SettingsKey

/**
 * The dispatcher is handed only to SafeDispatchCall; the storage key and kind stay public
 * properties.
 */
class PreferenceStorageHolder(val storage: SettingsKey,
                              dispatcher: CoroutineDispatcherProvider,
                              val kind: Int)
    : SafeDispatchCall(dispatcher)
