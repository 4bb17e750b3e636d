/*
 * Holds the single HandlerScheduler that posts to the main thread's looper.
 */
package threading.handler;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadScheduler {
    public static final HandlerScheduler instance =
            new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
