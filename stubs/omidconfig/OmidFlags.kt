// Stand-in for the Open Measurement SDK's debug settings (not served here): whether debug logging is on.
package omidconfig

object OmidFlags {
    @JvmField
    var debugEnabled = false
}
