/*
 * Holds the billing screen's navigation event and, on creation, launches two jobs in
 * viewModelScope: one sets up the billing connection, and the other collects purchase updates,
 * posting a NavigationEvent through mutableData for each update.
 */
package app.billing

import ads.AdHelper
import analytics.AnalyticsManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resultflow.FlowLauncher
import app.resultflow.NavigationEvent
import app.wallpaper.settings.TrialPeriodManager
import billing.BillingManager
import config.setup.ConfigInitializer

class BillingViewModel(
	context: Context,
	billingClientManager: BillingManager,
	adHelper: AdHelper,
	remoteConfig: ConfigInitializer,
	analyticsManager: AnalyticsManager,
	trialPeriodManager: TrialPeriodManager
) : ViewModel() {

	/**
	 * Written by userPurchaseCheck; data exposes the same value to observers as read-only
	 * LiveData.
	 */
	val mutableData = MutableLiveData<NavigationEvent>()
	val data: LiveData<NavigationEvent> = mutableData

	init {
		FlowLauncher.launch(viewModelScope) {
			startBillingConnection(remoteConfig, billingClientManager)
		}
		FlowLauncher.launch(viewModelScope) {
			observePurchases(
				billingClientManager,
				adHelper,
				context,
				analyticsManager,
				trialPeriodManager,
				this@BillingViewModel
			)
		}
	}
}
