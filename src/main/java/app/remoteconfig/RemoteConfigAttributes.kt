/*
 * Keeps one MutableLiveData per remote-config key and refreshes each one from the config's caches.
 * The constructor submits a settings update with a one-hour minimum fetch interval to the config's
 * executor. attributesLiveDataMap must be assigned before get or updateAttributes is called.
 * updateAttributes reads each key's string from the activated cache, falls back to the defaults
 * cache and then to an empty string, and posts the result.
 */
package app.remoteconfig

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.facebook.internal.r_2
import com.google.android.gms.tasks.Tasks
import coroutines.AppScope
import dispatchers.CoroutineDispatcherProvider
import firebaseconfig.RemoteConfig
import org.json.JSONException
import runnables.DispatchRunnable
import settings.ConfigSettings

class RemoteConfigAttributes(
    scope: CoroutineDispatcherProvider,
    val config: RemoteConfig
) {

    /**
     * Reading this lateinit map before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var attributesLiveDataMap: Map<String, MutableLiveData<Any>>

    val scope: AppScope = scope

    init {
        val settingsBuilder = ConfigSettings()
        // 3_600 seconds is one hour between allowed fetches.
        settingsBuilder.minimumFetchIntervalSeconds = 3_600L
        Tasks.call(config.executor, r_2(
            5,
            config,
            ConfigSettings(settingsBuilder, 0)
        ))
    }

    /**
     * Throws Resources.NotFoundException for keys missing from the map instead of returning null.
     */
    operator fun get(attribute: String) = attributesLiveDataMap[attribute] ?:
        throw Resources.NotFoundException("Value for $attribute not found")

    fun updateAttributes() = attributesLiveDataMap.forEach { (key, attr) ->
        val getHandler = config.getHandler
        val activated = getHandler.activatedCache.getContainer()
        // A missing container and a key absent from its JSON both give null here, because
        // getString throws JSONException for an absent key.
        var localData: String? = if (activated != null) {
            try {
                activated.configs.getString(key)
            } catch (e: JSONException) {
                null
            }
        } else null
        // Listeners are notified only for keys found in the activated cache, and each listener
        // gets one DispatchRunnable per key on the handler's executor.
        if (localData != null) {
            val container = getHandler.activatedCache.getContainer()
            if (container != null) {
                // Notify listeners about the activated value
                synchronized(getHandler.listeners) {
                    for (consumer in getHandler.listeners) {
                        getHandler.executor.execute(DispatchRunnable(12, consumer, key, container))
                    }
                }
            }
        } else {
            val defaults = getHandler.defaultsCache.getContainer()
            localData = if (defaults != null) {
                try {
                    defaults.configs.getString(key)
                } catch (e: JSONException) {
                    null
                }
            } else null
            if (localData == null) {
                Log.w(
                    "FirebaseRemoteConfig",
                    String.format("No value of type '%s' exists for parameter key '%s'.", "String", key)
                )
                // When neither cache has the key, a warning is logged and observers receive an
                // empty string instead of null.
                localData = ""
            }
        }
        // postValue hands the value to the main thread, so observers may see it after this loop
        // has returned.
        attr.postValue(localData)
    }
}
