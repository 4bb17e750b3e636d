// Stand-in for Vungle's load request (ad SDK, not served): the placement asked for.
package loading

class LoadRequest(val placementId: String)
