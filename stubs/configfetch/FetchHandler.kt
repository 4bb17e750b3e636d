// Stand-in for Firebase Remote Config's ConfigFetchHandler and caches (not served here): fetch copies the local backend template, honouring the minimum interval.
package configfetch

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import org.json.JSONObject

class ConfigContainer(val configs: JSONObject, val fetchTime: Long)

class ConfigCache {
    @Volatile private var container: ConfigContainer? = null

    fun getContainer(): ConfigContainer? = container

    fun put(container: ConfigContainer) {
        this.container = container
    }

    fun load(): Task<Any?> = Tasks.forResult(container)
}

class FetchHandler(context: Context, val executor: Executor) {
    class Metadata(val preferences: SharedPreferences)

    val metadata = Metadata(context.getSharedPreferences("frc_default_settings", Context.MODE_PRIVATE))
    val customHeaders: Map<String, String> = HashMap()
    val fetchedCache = ConfigCache()

    /** What the backend serves; no backend is reached here, so it holds what was put in it. */
    val backendTemplate = JSONObject()

    fun fetch(minimumFetchIntervalSeconds: Long, headers: Map<String, String?>): Task<Any?> {
        val now = System.currentTimeMillis()
        val last = fetchedCache.getContainer()
        if (last != null && now - last.fetchTime < minimumFetchIntervalSeconds * 1000) return Tasks.forResult<Any?>(last)
        val container = synchronized(backendTemplate) { ConfigContainer(JSONObject(backendTemplate.toString()), now) }
        fetchedCache.put(container)
        return Tasks.forResult<Any?>(container)
    }

    companion object {
        const val DEFAULT_FETCH_INTERVAL_SECONDS = 12 * 60 * 60L
    }
}
