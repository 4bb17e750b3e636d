/*
 * Completion callback for the normal Google ad SDK start in AdManager; it only logs and leaves the
 * pending query queue alone.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import logging.AppLog;

public final class AdmobInitLogger implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AppLog.logger.log("[ads] admob initialized");
    }
}
