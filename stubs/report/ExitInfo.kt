// Stand-in for Crashlytics' CrashlyticsReport.ApplicationExitInfo (not served here): why and when the process ended.
package report

class ExitInfo(val reason: Int, val timestamp: Long)
