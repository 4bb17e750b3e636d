package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import events.SettingsAnalyticsEvent

/** Records the app's analytics events and user properties, and crash reports. */
class AnalyticsManager(val firebaseAnalytics: FirebaseAnalytics, val crashlytics: FirebaseCrashlytics) {
    fun log(event: SettingsAnalyticsEvent) {
        firebaseAnalytics.logEvent(event.name, event.params)
    }
}
