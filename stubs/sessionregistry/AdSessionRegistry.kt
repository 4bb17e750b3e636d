// Stand-in for an Open Measurement SDK copy's AdSessionRegistry (not served here): the one registry of the live ad sessions.
package sessionregistry

import adsession.AdSession

class AdSessionRegistry {
    val sessions = ArrayList<AdSession>()

    companion object {
        @JvmStatic
        val instance: AdSessionRegistry? = AdSessionRegistry()
    }
}
