// Stand-in for Amazon's OM SDK session data (ad SDK, not served): an ad session's id.
package omsdk

class OmSessionData(val sessionId: String)
