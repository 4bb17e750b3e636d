// Stand-in for Crashlytics' AnalyticsEventReceiver (not served here): receives an analytics event as a breadcrumb.
package analytics

import android.os.Bundle

interface AnalyticsEventReceiver {
    fun registerBreadcrumbReceiver(bundle: Bundle, action: String)
}
