// Stand-in for the Facebook SDK's error report (not served): its timestamp, if known.
package timedevents

interface TimedEvent {
    val timestamp: Long?
}
