// Stand-in for in-app messaging's display runnable (not served here): the display that shows a message in an activity.
package display

import android.app.Activity

class DisplayTask(val display: Display, val activity: Activity) {
    class Display {
        var inAppMessage: Any? = null
        var callbacks: Any? = null
        var shownIn: Activity? = null

        fun dismiss(activity: Activity) {
            if (shownIn === activity) shownIn = null
        }
    }
}
