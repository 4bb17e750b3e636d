// Stand-in for the Open Measurement SDK's device-category switch map (not served here): 1 for the TV category, the category itself otherwise.
package stateutil

object CategoryMapping {
    @JvmField
    val outputStatus = intArrayOf(1, 2, 3)
}
