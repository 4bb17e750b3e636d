package loader

import ads.RewardedAdManager
import ads2.RewardedAdController
import app.ads.AdConfig
import app.ads.BaseAdController

/**
 * A rewarded-ad controller for the screen in [options], already loading: AdMob's when the loader
 * has its network config, Yandex's otherwise. It shows the ad when showAd() is called.
 */
fun CompositeLoader.load(options: AdConfig): BaseAdController {
    val network = config
    val controller = if (network != null) RewardedAdManager(options, network) else RewardedAdController(options, null)
    controller.loadAd(network?.testMode == true)
    return controller
}
