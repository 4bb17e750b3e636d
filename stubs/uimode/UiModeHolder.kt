// Stand-in for the Open Measurement SDK's device holder (not served here): the UiModeManager it was started with, or null.
package uimode

import android.app.UiModeManager

object UiModeHolder {
    @JvmField
    var uiModeManager: UiModeManager? = null
}
