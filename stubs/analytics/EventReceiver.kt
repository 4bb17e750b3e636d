// Stand-in for Firebase's AnalyticsConnectorListener (not served here): receives analytics events by id.
package analytics

import android.os.Bundle

interface EventReceiver {
    fun onEvent(id: Int, extras: Bundle)
}
