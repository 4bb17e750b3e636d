// Stand-in for FirebaseApp (not served here): the app-wide instance that hands out the remote config component.
package platform

import android.content.Context
import remoteconfig.RemoteConfigRegistry

class PlatformApp private constructor(private val context: Context) {
    private val components = HashMap<Class<*>, Any>()

    @Synchronized
    fun get(type: Class<*>): Any = components.getOrPut(type) {
        when (type) {
            RemoteConfigRegistry::class.java -> RemoteConfigRegistry(context)
            else -> throw IllegalArgumentException("No component $type")
        }
    }

    companion object {
        private var instance: PlatformApp? = null

        /**
         * This never gives null, whereas FirebaseApp.initializeApp(Context) gives null when the
         * app's resources hold no options.
         */
        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context): PlatformApp =
            instance ?: PlatformApp(context.applicationContext ?: context).also { instance = it }

        @JvmStatic
        @Synchronized
        fun getInstance(): PlatformApp =
            instance ?: throw IllegalStateException("Default PlatformApp is not initialized in this process")
    }
}
