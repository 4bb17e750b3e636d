// Stand-in for a Facebook SDK class guarded by its crash shield (not served): whether it is enabled.
package tracking

object SafeTracker {
    @JvmField var enabled = true
}
