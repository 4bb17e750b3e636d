// Stand-in for Firebase Remote Config's fetch step of fetchAndActivate (not served here): runs the fetch once the fetched cache is loaded.
package configfetch

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class FetchContinuation(
    private val handler: FetchHandler,
    private val minimumFetchIntervalSeconds: Long,
    private val headers: HashMap<String, String?>,
) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> = handler.fetch(minimumFetchIntervalSeconds, headers)
}
