package analytics

/** A rejected analytics event; code 0 is a bad event name, 1 a bad parameter. */
class AnalyticsEventException(message: String, val code: Int) : Exception(message)
