// Stand-in for the Facebook SDK's instrument report (not served): its timestamp, if known.
package timeditems

interface TimedItem {
    val timestamp: Long?
}
