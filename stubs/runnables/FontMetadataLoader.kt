// Stand-in for emoji2's FontRequestMetadataLoader (not served here): no emoji font can be fetched here, so a load reports that failure on its executor.
package runnables

import android.content.Context
import java.util.concurrent.Executor

class FontMetadataLoader(val context: Context) {
    val lock = Any()
    var executor: Executor? = null

    fun load(callback: LoaderCallback) {
        val run = Runnable { callback.onFailed(RuntimeException("No emoji font can be fetched from the font provider here")) }
        synchronized(lock) { executor }?.execute(run) ?: run.run()
    }
}
