// Stand-in for in-app messaging's triggered campaign and analytics events manager (not served here): the campaign a trigger picked, and the "fiam" listener registration.
package triggers

import analytics.EventReceiver
import campaigns.CampaignEntry

data class TriggeredCampaign(val campaignId: String, val campaign: CampaignEntry)

class AnalyticsEventsManager {
    var handle: Any? = null
    val connector = Connector()

    /** Firebase's AnalyticsConnector: one listener per origin; the handle is the listener. */
    class Connector {
        val listeners = HashMap<String, EventReceiver>()

        fun registerListener(origin: String, listener: EventReceiver): Any? {
            listeners[origin] = listener
            return listener
        }
    }
}
