// Stand-in for Firebase Remote Config's activate step of fetchAndActivate (not served here): activates after a successful fetch.
package firebaseconfig

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

class ActivateContinuation(private val remoteConfig: RemoteConfig) : SuccessContinuation<Any?, Boolean> {
    override fun then(result: Any?): Task<Boolean> = remoteConfig.activate()
}
