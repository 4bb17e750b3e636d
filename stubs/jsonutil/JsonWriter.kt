// Stand-in for the Open Measurement SDK's JSON put helper (not served here): puts a value, logging a failure.
package jsonutil

import android.util.Log
import org.json.JSONException
import org.json.JSONObject

object JsonWriter {
    @JvmStatic
    fun put(json: JSONObject, key: String, value: Any?) {
        try {
            json.put(key, value)
        } catch (e: JSONException) {
            Log.e("OMIDLIB", "JSONException during JSONObject.put for name [$key]", e)
        }
    }
}
