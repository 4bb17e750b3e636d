// Stand-in for Crashlytics' controller, background worker and tasks (not served here): a serial worker that keeps the session log and the handled crashes.
package crashreport

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import settings.SettingsProvider

/**
 * Keeps log lines and crashes only in memory lists, whereas Crashlytics writes them to files.
 */
class CrashController {
    val worker = Worker()
    val logLines: MutableList<String> = Collections.synchronizedList(ArrayList())
    val crashes: MutableList<Throwable> = Collections.synchronizedList(ArrayList())

    class Worker {
        private val executor = Executors.newSingleThreadExecutor()

        fun submit(task: Runnable) = executor.execute(task)

        fun submitTask(task: Callable<Task<Void?>>): Task<Void?> =
            Tasks.call(executor, task).continueWithTask { it.result }
    }
}

class BreadcrumbHandler(val core: Core) {
    class Core(val startTime: Long, val controller: CrashController)
}

class LogMessageTask(private val controller: CrashController, private val time: Long, private val message: String) : Runnable {
    override fun run() {
        controller.logLines.add("$time $message")
    }
}

class UncaughtExceptionTask(
    private val controller: CrashController,
    private val time: Long,
    private val ex: Throwable,
    private val thread: Thread,
    private val settings: SettingsProvider
) : Callable<Task<Void?>> {
    /**
     * Ignores settings and only records the crash, whereas Crashlytics also writes a fatal event
     * report to disk.
     */
    override fun call(): Task<Void?> {
        controller.crashes.add(ex)
        controller.logLines.add("$time crash in ${thread.name}: $ex")
        return Tasks.forResult(null)
    }
}

object TaskUtils {
    /** Waits up to 4 s, even on the main thread, for the task. */
    @JvmStatic
    fun awaitResult(task: Task<*>): Any? {
        val latch = CountDownLatch(1)
        task.addOnCompleteListener({ it.run() }) { latch.countDown() }
        if (!latch.await(4, TimeUnit.SECONDS)) throw TimeoutException()
        return if (task.isSuccessful) task.result else throw IllegalStateException(task.exception)
    }
}
