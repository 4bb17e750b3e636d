/*
 * Applies a purchase list to app state: any purchase marks the user as premium and records the
 * first SKU of the first purchase as an analytics property, while an empty list clears premium;
 * then the trial period is rechecked and navigation to the main activity is posted.
 */
package app.billing

import ads.AdHelper
import analytics.AnalyticsManager
import android.content.Context
import app.resultflow.NavigationEvent
import app.wallpaper.settings.TrialPeriodManager
import billing.UserPurchase
import logging.AppLog

internal suspend fun userPurchaseCheck(
	purchases: List<UserPurchase>,
	adHelper: AdHelper,
	context: Context,
	analyticsManager: AnalyticsManager,
	trialPeriodManager: TrialPeriodManager,
	viewModel: BillingViewModel
) {
	AppLog.logger.log("${purchases.size} UserPurchases have been found")
	when {
		purchases.isNotEmpty() -> {
			adHelper.setPremiumUser(context, true)
			analyticsManager.firebaseAnalytics.setUserProperty(
				"premium_user",
				purchases.first().skus.first()
			)
		}
		else -> {
			adHelper.setPremiumUser(context, false)
			analyticsManager.firebaseAnalytics.setUserProperty(
				"premium_user",
				"no_premium_user"
			)
		}
	}
	trialPeriodManager.checkTrialPeriod(Unit)
	// Setting LiveData.value must happen on the main thread.
	viewModel.mutableData.value = NavigationEvent(Destination.MAIN_ACTIVITY)
}
