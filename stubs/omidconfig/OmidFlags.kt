// Stand-in for the Open Measurement SDK's debug flag (not served here).
package omidconfig

object OmidFlags {
    @JvmField
    var debugEnabled = false
}
