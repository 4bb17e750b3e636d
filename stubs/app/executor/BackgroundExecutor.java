// Stand-in for WorkManager's TaskExecutor (not served here): runs background work.
package app.executor;

import java.util.concurrent.Executor;

public class BackgroundExecutor {
    public final Executor executor;

    public BackgroundExecutor(Executor executor) {
        this.executor = executor;
    }
}
