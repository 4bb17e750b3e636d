// Stand-in for DivKit's error overlay (not served here): the summary shown, its root, the counter badge and the details panel.
package errors

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class ErrorSummary(val showDetails: Boolean, val errorCount: Int, val warningCount: Int, val errorDetails: String, val warningDetails: String) {
    /** "3" for errors only, "2" for warnings only, "3/2" for both, "" for none. */
    fun getCounterText(): String = when {
        errorCount > 0 && warningCount > 0 -> "$errorCount/$warningCount"
        errorCount > 0 -> "$errorCount"
        warningCount > 0 -> "$warningCount"
        else -> ""
    }
}

class ErrorOverlay(val root: ViewGroup) {
    var lastSummary: ErrorSummary? = null
    var counterContainer: ViewGroup? = null
    var detailsView: ErrorDetailsView? = null
    var detailsRequested = false
}

/** Kind 0 closes the details, kind 1 asks for them. */
class OverlayAction(val overlay: ErrorOverlay, val kind: Int) : () -> Unit {
    override fun invoke() {
        overlay.detailsRequested = kind == 1
    }
}

class ErrorDetailsView(context: Context, val onClose: OverlayAction, val onCopy: OverlayAction) : LinearLayout(context) {
    val messageView = TextView(context).also { addView(it) }
}

class ErrorMonitor(val connection: androidx.appcompat.widget.r3_2)
