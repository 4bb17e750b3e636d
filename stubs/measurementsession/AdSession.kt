// Stand-in for an Open Measurement SDK copy's AdSession (not served here): a weak reference to the ad's view.
package measurementsession

import android.view.View
import java.lang.ref.WeakReference

class AdSession(view: View?) {
    val viewRef = WeakReference(view)
}
