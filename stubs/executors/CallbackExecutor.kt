// Stand-in for Firebase's direct executor (not served here): runs each task on the calling thread.
package executors

import java.util.concurrent.Executor

object CallbackExecutor : Executor {
    @JvmField val INSTANCE: Executor = this

    override fun execute(command: Runnable) = command.run()
}
