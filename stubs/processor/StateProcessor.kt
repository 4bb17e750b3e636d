// Stand-in for an Open Measurement SDK copy's view-state processor (not served here): a view's state JSON and the walk over its children.
package processor

import android.view.View
import org.json.JSONObject

interface StateProcessor {
    fun getState(view: View?): JSONObject

    fun iterateChildren(view: View?, state: JSONObject?, visitor: ChildVisitor?, flag: Boolean, forwardFlag: Boolean)
}

interface ChildVisitor
