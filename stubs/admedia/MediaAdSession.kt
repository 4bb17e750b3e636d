// Stand-in for the Open Measurement SDK's media events session (not served here): its ad session and the publisher of its events.
package admedia

import org.json.JSONObject

class MediaAdSession(val adSession: omid.AdSession) {
    val publisher = Publisher()

    class Publisher {
        val events = ArrayList<Pair<String, JSONObject?>>()

        fun publishEvent(name: String) {
            events.add(name to null)
        }

        fun publishEventWithData(name: String, data: JSONObject) {
            events.add(name to data)
        }
    }
}
