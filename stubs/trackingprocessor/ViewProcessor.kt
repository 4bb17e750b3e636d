// Stand-in for an Open Measurement SDK copy's view-state processor (not served here): a view's state JSON and the walk over its children.
package trackingprocessor

import android.view.View
import org.json.JSONObject

interface ViewProcessor {
    fun getPlaceholderJson(view: View?): JSONObject

    fun addViewsWithAlpha(view: View?, state: JSONObject?, visitor: ViewVisitor, flag: Boolean, forwardFlag: Boolean)
}

interface ViewVisitor
