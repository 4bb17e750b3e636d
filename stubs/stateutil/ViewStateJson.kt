// Stand-in for the Open Measurement SDK's state JSON helper (not served here): a view rectangle as JSON.
package stateutil

import org.json.JSONObject

object ViewStateJson {
    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject =
        JSONObject().put("x", x).put("y", y).put("width", width).put("height", height)
}
