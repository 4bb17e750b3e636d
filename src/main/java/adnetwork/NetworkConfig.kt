package adnetwork

/** The ids of one ad network as the service factory fills them in. */
class NetworkConfigBuilder {
    var appId = ""
    var bannerId = ""
    var rewardedId = ""
    var bannerSize = 0
    var testMode = false
}

class NetworkConfig(builder: NetworkConfigBuilder) {
    val appId = builder.appId
    val bannerId = builder.bannerId
    val rewardedId = builder.rewardedId
    val bannerSize = builder.bannerSize
    val testMode = builder.testMode
}
