package app.ads

import adnetwork.NetworkConfigBuilder

/** The ids of one ad network as the service factory fills them in (also named NetworkConfig). */
class AdCallbacks(builder: NetworkConfigBuilder) {
    val appId = builder.appId
    val bannerId = builder.bannerId
    val rewardedId = builder.rewardedId
    val bannerSize = builder.bannerSize
    val testMode = builder.testMode
}
