// Stand-in for Crashlytics' AnalyticsEventLogger (not served here): logs an app-exception event.
package handlers

import android.os.Bundle

interface Handler {
    fun logEvent(params: Bundle)
}
