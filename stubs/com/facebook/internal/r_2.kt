// Stand-in for a shrunk Firebase Remote Config callable (not served here): kind 5 applies config settings to the remote config.
package com.facebook.internal

import firebaseconfig.RemoteConfig
import java.util.concurrent.Callable
import settings.ConfigSettings

class r_2(private val kind: Int, private val remoteConfig: RemoteConfig, private val settings: ConfigSettings) : Callable<Void?> {
    override fun call(): Void? = remoteConfig.setConfigSettings(settings)
}
