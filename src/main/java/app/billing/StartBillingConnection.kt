/*
 * Prepares billing in order: it first runs withContext on the remote config's scope with a
 * FetchAndActivateContinuation element, then suspends until the billing client reports it is
 * connected.
 */
package app.billing

import app.remoteconfig.FetchAndActivateContinuation
import billing.BillingManager
import billing.BillingSetupListener
import com.android.billingclient.api.BillingClient
import config.setup.ConfigInitializer
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.AppLog

internal suspend fun startBillingConnection(
	remoteConfig: ConfigInitializer,
	billingClientManager: BillingManager
) {
	withContext(
		remoteConfig.config.scope,
		FetchAndActivateContinuation(
			remoteConfig.config, null
		)
	)
	val manager = billingClientManager
	// Suspends until the setup listener resumes the continuation.
	suspendCancellableCoroutine<Unit> { continuation ->
		val logger = AppLog.logger
		logger.tag("BILLING")
		logger.log("[IAB] start service")
		val current = manager.client
		// A missing or CLOSED client is replaced with a newly built one that is wired to
		// manager.purchaseListener, so later steps always have a client to use.
		if (current == null || current.connectionState == BillingClient.ConnectionState.CLOSED) {
			manager.client = BillingClient.newBuilder(manager.context)
				.setListener(manager.purchaseListener)
				.enablePendingPurchases()
				.build()
		}
		val client = checkNotNull(manager.client)
		// An already-ready client resumes at once; otherwise BillingSetupListener receives the
		// continuation and must resume it, or the caller stays suspended.
		if (!client.isReady) {
			logger.tag("BILLING")
			logger.log("[IAB] start connection...")
			client.startConnection(BillingSetupListener(manager, continuation))
		} else {
			logger.tag("BILLING")
			logger.log("[IAB] connection is already ready")
			continuation.resume(Unit)
		}
	}
}
