package adnetwork

/** The ids of one ad network as the service factory fills them in. */
class NetworkConfigBuilder {
    var appId = ""
    var bannerId = ""
    var rewardedId = ""
    var bannerSize = 0
    var testMode = false
}

/** The built ids, the type the ad controllers know as AdCallbacks. */
typealias NetworkConfig = app.ads.AdCallbacks
