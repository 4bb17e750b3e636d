/*
 * Runs a remote-config fetch followed by activation as one suspending call, then refreshes the
 * attribute LiveData. fetchAndActivate builds a task chain: it loads the fetched cache, then
 * fetches with the stored minimum interval and an extra header on the fetch handler's executor,
 * then activates on the config's executor. The coroutine suspends until that chain completes, and
 * updateAttributes runs after it resumes. FetchAndActivateContinuation wraps the call as a suspend
 * block that takes a CoroutineScope.
 */
package app.remoteconfig

import com.facebook.appevents.g_2
import configfetch.FetchContinuation
import configfetch.FetchHandler
import executors.CallbackExecutor
import firebaseconfig.ActivateContinuation
import java.util.HashMap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import logging.AppLog
import tasks.TaskContinuation

internal suspend fun RemoteConfigAttributes.fetchAndActivate() {
    AppLog.logger.log("remoteConfig: fetch And Activate")
    val remoteConfig = config
    val fetchHandler = remoteConfig.fetchHandler
    val metadata = fetchHandler.metadata
    // Falls back to FetchHandler.DEFAULT_FETCH_INTERVAL_SECONDS when the metadata preferences hold
    // no stored interval.
    val minimumFetchInterval = metadata.preferences
        .getLong("minimum_fetch_interval_in_seconds", FetchHandler.DEFAULT_FETCH_INTERVAL_SECONDS)
    // Copied so the added header leaves fetchHandler.customHeaders unchanged.
    val customHeaders = HashMap<String, String?>(fetchHandler.customHeaders)
    customHeaders["X-Firebase-RC-Fetch-Type"] = "BASE/1"
    // Each onSuccessTask step runs only if the step before it succeeded, so activation never
    // follows a failed fetch.
    val fetchAndActivateTask = fetchHandler.fetchedCache.load()
        .continueWithTask(fetchHandler.executor, FetchContinuation(
            fetchHandler,
            minimumFetchInterval,
            customHeaders
        ))
        .onSuccessTask(CallbackExecutor.INSTANCE, TaskContinuation(4))
        .onSuccessTask(remoteConfig.executor, ActivateContinuation(remoteConfig))
    // Suspends until the task completes
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        g_2.q(fetchAndActivateTask, continuation)
    }
    // Runs after activation, so the LiveData values are read from the newly activated cache.
    updateAttributes()
}

/**
 * fetchAndActivate as the block that startBillingConnection runs in the remote config's context.
 */
class FetchAndActivateContinuation(
    private val attributes: RemoteConfigAttributes,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegates straight to attributes.fetchAndActivate and suspends until the fetch, activation
     * and attribute update finish.
     */
    override suspend fun invoke(scope: CoroutineScope) = attributes.fetchAndActivate()
}
