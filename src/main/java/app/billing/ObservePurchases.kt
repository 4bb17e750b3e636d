package app.billing

import ads.AdHelper
import analytics.AnalyticsManager
import android.content.Context
import app.wallpaper.settings.TrialPeriodManager
import billing.BillingManager
import flow.PurchaseFlow

internal suspend fun observePurchases(
	billingClientManager: BillingManager,
	adHelper: AdHelper,
	context: Context,
	analyticsManager: AnalyticsManager,
	trialPeriodManager: TrialPeriodManager,
	viewModel: BillingViewModel
) {
	// Runs userPurchaseCheck once for each emitted purchase list, so navigation fires on every
	// update.
	PurchaseFlow(billingClientManager.purchases).collect { purchases ->
		userPurchaseCheck(
			purchases,
			adHelper,
			context,
			analyticsManager,
			trialPeriodManager,
			viewModel
		)
	}
}
