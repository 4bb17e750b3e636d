/*
 * Exposes the default SharedPreferences as typed properties, each read and written through a
 * preference delegate. It also offers change flows fed by one listener, which pushes every changed
 * key into a shared flow. Keys that change before a collector subscribes are not replayed, so flow
 * and trialActivatedFlow each emit the current state first.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import preferences.BooleanPreferenceDelegate
import preferences.LongPreferenceDelegate
import preferences.StringPreferenceDelegate

/**
 * The app's settings over the default SharedPreferences (the file the settings screen writes).
 */
class SettingsStore(context: Context) : SettingsKey {
    /**
     * All delegates share this lazy, but the init block reads preferences, so the file is opened
     * while the store is built.
     */
    private val lazyPreferences = lazy { PreferenceManager.getDefaultSharedPreferences(context.applicationContext ?: context) }
    val preferences: SharedPreferences get() = lazyPreferences.value

    var selectedScene by StringPreferenceDelegate(lazyPreferences, SELECTED_SCENE)
    var needUpdateWallpaper by BooleanPreferenceDelegate(lazyPreferences, NEED_UPDATE_WALLPAPER)
    var trialEndsTimeMillis by LongPreferenceDelegate(lazyPreferences, TRIAL_ENDS_TIME_MILLIS)
    var trialActivated by BooleanPreferenceDelegate(lazyPreferences, TRIAL_ACTIVATED)
    var trialUsageCount by LongPreferenceDelegate(lazyPreferences, TRIAL_USAGE_COUNT)
    var trialWallpaperSet by BooleanPreferenceDelegate(lazyPreferences, TRIAL_WALLPAPER_SET)

    /** The flag of PreferenceStorageHolder: whether the wallpaper must reload its scene. */
    var flag: Boolean
        get() = needUpdateWallpaper
        set(value) {
            needUpdateWallpaper = value
        }

    // Keys of every change; the listener is kept here because SharedPreferences holds it weakly.
    private val changes = MutableSharedFlow<String?>(extraBufferCapacity = 64)
    /**
     * tryEmit never suspends inside the callback. With no collector the key is dropped, and once
     * 64 keys wait unread, tryEmit fails and that key is lost.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> changes.tryEmit(key) }

    /**
     * This block must stay below changes and listener: initializers run in the order they are
     * written, so if it came earlier the listener would still be null.
     */
    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /** Emits once at start and again after each change of any setting. */
    val flow: Flow<Unit> = changes.map { }.onStart { emit(Unit) }

    val trialActivatedFlow: Flow<Boolean> = watch(TRIAL_ACTIVATED) { trialActivated }

    /**
     * A null key, sent when the preferences are cleared, counts as a change of every key.
     * distinctUntilChanged drops repeats, so writing true over true gives no second value.
     */
    private fun <T> watch(key: String, read: () -> T): Flow<T> =
        changes.filter { it == null || it == key }.map { read() }.onStart { emit(read()) }.distinctUntilChanged()

    companion object {
        const val SELECTED_SCENE = "selectedScene"
        const val NEED_UPDATE_WALLPAPER = "need_update_wallpaper"
        const val TRIAL_ENDS_TIME_MILLIS = "trial_ends_time_millis"
        const val TRIAL_ACTIVATED = "trial_activated"
        const val TRIAL_USAGE_COUNT = "trial_usage_count"
        const val TRIAL_WALLPAPER_SET = "trial_wallpaper_set"
    }
}
