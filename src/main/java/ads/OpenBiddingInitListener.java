/*
 * Completion callback for the open-bidding Google SDK start begun by AdManager.ensureInitialized.
 * It marks the manager initialized, clears its initializing flag, then flushes every query queued
 * during the start onto the main thread.
 */
package ads;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

import logging.AppLog;

public final class OpenBiddingInitListener implements OnInitializationCompleteListener {
    public final AdManager manager;

    public OpenBiddingInitListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AppLog.logger.log("[ads] admob initialized %s", initializationStatus);
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        // Both flags are set before the flush, so any later ensureInitialized call flushes
        // straight away instead of starting another initialize.
        manager.initialized = true;
        manager.initializing = false;
        
        for(String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
        }
        manager.flushPendingQueries();
    }
}
