package app.core2;

import android.content.Context;
import app.executor.BackgroundExecutor;

/** WorkManager-style tracker of the network state, built once for the kind-0 hub from the application context. */
public class ContextStatusTracker {
    public final Context appContext;
    public final BackgroundExecutor executor;

    public ContextStatusTracker(Context appContext, BackgroundExecutor executor) {
        this.appContext = appContext;
        this.executor = executor;
    }
}
