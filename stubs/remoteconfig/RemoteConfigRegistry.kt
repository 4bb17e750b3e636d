// Stand-in for Firebase Remote Config's RemoteConfigComponent (not served here): keeps the default remote config instance.
package remoteconfig

import android.content.Context
import firebaseconfig.RemoteConfig

class RemoteConfigRegistry(private val context: Context) {
    private val instance by lazy { RemoteConfig(context) }

    fun getDefault(): RemoteConfig = instance
}
