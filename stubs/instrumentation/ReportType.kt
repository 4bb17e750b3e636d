// Stand-in for the Facebook SDK's instrument data type (renamed, not served here): the kinds of report.
package instrumentation

enum class ReportType { CrashReport }
