/*
 * Exposes the store's trial-activated flag as a Flow of Boolean, built through the StateHolder
 * base with no parameters.
 */
package app.wallpaper.settings

import state.StateHolder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import dispatchers.CoroutineDispatcherProvider

import storage.SettingsKey

import storage.SettingsStore

class PreferenceFlowFactory(private val preferenceStorage: SettingsKey, dispatcher: CoroutineDispatcherProvider) : StateHolder<Unit, Boolean>(dispatcher) {

    override fun create(parameters: Unit): Flow<Boolean> {
        // The cast assumes the injected SettingsKey is a SettingsStore; any other implementation
        // throws here.
        val preferenceStorage = (preferenceStorage as SettingsStore)
        return preferenceStorage.trialActivatedFlow.map { it }
    }

}
