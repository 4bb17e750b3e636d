// Stand-in for Firebase's AnalyticsConnector logging (not served here): logs an event of an origin.
package analytics

import android.os.Bundle

interface EventLogger {
    fun log(origin: String, name: String, params: Bundle)
}
