// Stand-in for the Facebook SDK's instrument data builder (renamed, not served here): a report of a throwable, saved to an in-memory list (no server to send it to).
package reports

import instrumentation.ReportType

object ReportFactory {
    val saved = mutableListOf<Report>()

    fun create(throwable: Throwable, type: ReportType) = Report(throwable, type)

    class Report(val throwable: Throwable, val type: ReportType) {
        fun save() {
            synchronized(saved) { saved += this }
        }
    }
}
