// Stand-in for an Open Measurement SDK copy's TreeWalker (not served here): adds each visited view's state to its parent's childViews.
package omwalker

import android.view.View
import org.json.JSONArray
import org.json.JSONObject
import omprocessor.StateProcessor
import omprocessor.ChildVisitor

class TreeWalker : ChildVisitor {
    fun visitChild(view: View, processor: StateProcessor, parent: JSONObject?, flag: Boolean) {
        val state = processor.getState(view)
        if (parent != null) {
            (parent.optJSONArray("childViews") ?: JSONArray().also { parent.put("childViews", it) }).put(state)
        }
    }
}
