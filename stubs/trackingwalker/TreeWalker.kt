// Stand-in for an Open Measurement SDK copy's TreeWalker (not served here): adds each visited view's state to its parent's childViews.
package trackingwalker

import android.view.View
import org.json.JSONArray
import org.json.JSONObject
import trackingprocessor.ViewProcessor
import trackingprocessor.ViewVisitor

class TreeWalker : ViewVisitor {
    fun visitView(view: View?, processor: ViewProcessor, parent: JSONObject?, flag: Boolean) {
        val state = processor.getPlaceholderJson(view)
        if (parent != null) {
            (parent.optJSONArray("childViews") ?: JSONArray().also { parent.put("childViews", it) }).put(state)
        }
    }
}
