package app.core2;

import android.content.Context;
import app.executor.BackgroundExecutor;

/** WorkManager-style tracker of the battery-not-low state, built once for the kind-0 hub from the application context. */
public class BatteryNotLowTracker {
    public final Context appContext;
    public final BackgroundExecutor executor;

    public BatteryNotLowTracker(Context appContext, BackgroundExecutor executor) {
        this.appContext = appContext;
        this.executor = executor;
    }
}
