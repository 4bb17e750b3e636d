// Stand-in for the shrunk Firebase Remote Config fetch-result continuation (not served here): kind 4 drops the fetch response and succeeds with null.
package tasks

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class TaskContinuation(private val kind: Int) : SuccessContinuation<Any?, Any?> {
    override fun then(result: Any?): Task<Any?> = Tasks.forResult(null)
}
