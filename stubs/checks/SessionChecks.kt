// Stand-in for the Open Measurement SDK's session checks (not served here): a media session's ad session must be started and not finished.
package checks

import admedia.MediaAdSession
import com.google.android.material.internal.checkStarted

object SessionChecks {
    @JvmStatic
    fun verifyStarted(session: MediaAdSession) = checkStarted(session.adSession)
}
