// Stand-in for a shrunk Crashlytics continuation (not served here): kind 1 passes a task's result or failure on to a TaskCompletionSource.
package tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class TaskForwardingContinuation(val kind: Int, val source: TaskCompletionSource<Any?>) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) source.setResult(task.result) else source.setException(task.exception ?: IllegalStateException("Task failed"))
        return null
    }
}
