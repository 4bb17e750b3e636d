// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here): holds default, fetched and activated values; fetch reads the local backend template.
package firebaseconfig

import android.content.Context
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configfetch.ConfigCache
import configfetch.ConfigContainer
import configfetch.FetchHandler
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import settings.ConfigSettings

class RemoteConfig(context: Context) {
    val executor: Executor = Executors.newSingleThreadExecutor { Thread(it, "remote-config").apply { isDaemon = true } }
    val fetchHandler = FetchHandler(context, executor)
    val getHandler = GetHandler(ConfigCache(), ConfigCache(), executor)

    fun setConfigSettings(settings: ConfigSettings): Void? {
        fetchHandler.metadata.preferences.edit()
            .putLong("fetch_timeout_in_seconds", settings.fetchTimeoutSeconds)
            .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds)
            .apply()
        return null
    }

    /** Makes the last fetched values the active ones; true when they were newer. */
    fun activate(): Task<Boolean> {
        val fetched = fetchHandler.fetchedCache.getContainer()
        val activated = getHandler.activatedCache.getContainer()
        if (fetched == null || (activated != null && activated.fetchTime >= fetched.fetchTime)) return Tasks.forResult(false)
        getHandler.activatedCache.put(fetched)
        return Tasks.forResult(true)
    }

    class GetHandler(val activatedCache: ConfigCache, val defaultsCache: ConfigCache, val executor: Executor) {
        val listeners: MutableSet<BiConsumer<String, ConfigContainer>> = LinkedHashSet()
    }
}
