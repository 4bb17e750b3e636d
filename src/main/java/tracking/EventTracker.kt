package tracking

/** The analytics manager under the name the service factory builds it with. */
typealias EventTracker = analytics.AnalyticsManager
