/*
 * Receives banner ad events for a BannerController. A successful load is logged and passed to the
 * optional callback. A failed load is logged with its description and clears the controller's
 * bannerView. Impressions, clicks and leaving or returning to the app are ignored.
 */
package ads2

import banner.BannerCallback
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import logging.AppLog

class BannerAdListener(val listener: BannerCallback?, val controller: BannerController) :
    BannerAdEventListener {

    // Вызывается при успешной загрузке баннера
    override fun onAdLoaded() {
        AppLog.logger.log("[ads] [ban] banner loaded")
        listener?.onLoaded()
    }

    // Вызывается в случае ошибки при загрузке рекламы
    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        AppLog.logger.log("[ads] [ban] banner ad error: %s", adRequestError.description)
        // No callback is notified on failure; the controller only stops holding the banner view.
        controller.bannerView = null
    }

    override fun onImpression(impressionData: ImpressionData?) {}
    override fun onAdClicked() {}
    override fun onLeftApplication() {}
    override fun onReturnedToApplication() {}
}
