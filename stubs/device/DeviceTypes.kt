// Stand-in for the Open Measurement SDK's device categories (not served here): 1 is a TV (CTV), 2 mobile, 3 other.
package device

object DeviceTypes {
    const val TV = 1
}
