// Stand-in for emoji2's BackgroundDefaultLoader load callback (not served here): passes a failure on and shuts the loader's pool down.
package runnables

import java.util.concurrent.ThreadPoolExecutor

class LoaderCallback(val callback: com.facebook.internal.b0_2, val executor: ThreadPoolExecutor) {
    fun onFailed(t: Throwable) {
        try {
            callback.I(t)
        } finally {
            executor.shutdown()
        }
    }
}
