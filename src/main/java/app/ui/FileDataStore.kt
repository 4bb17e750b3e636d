/*
 * Keeps one serialized value in a file. updateData offers each transform to the MediaHelper actor,
 * whose handler reads the file on first use, runs the transform in the caller's context and writes
 * a changed result to a .tmp file that is renamed over the store file. It then publishes the
 * result through stateFlow, and data emits the values from there.
 */
package app.ui

import app.media.MediaHelper
import coroutines.DeferredJob
import coroutines.FailedState
import coroutines.JobImpl
import coroutines.PendingResultImpl
import coroutines.TaskScope
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

/**
 * A value kept in one file: updates go one at a time through a MediaHelper type 2 actor, are
 * written to a scratch file and renamed over the store's file, and are published on [data].
 */
class FileDataStore(
    private val produceFile: () -> File,
    serializer: Serializer<*>,
    scope: CoroutineScope
) {
    /** The current state; DispatchLambda2 kind 0 publishes the final one when the scope ends. */
    class StateCell {
        /**
         * UnreadState tells data and handleUpdate that the file must still be read.
         */
        val flow = MutableStateFlow<RequestState>(UnreadState)

        fun setValue(value: Any) {
            flow.value = value as RequestState
        }
    }

    val stateFlow = StateCell()

    @Suppress("UNCHECKED_CAST")
    private val serializer = serializer as Serializer<Any?>

    /**
     * Resolved on first access; a second store on the same absolute path fails the check with
     * IllegalStateException.
     */
    private val storeFile: File by lazy {
        val file = produceFile()
        val path = file.absolutePath
        synchronized(activeFilesLock) {
            check(!activeFiles.contains(path)) { "There are multiple DataStores active for the same file: $path" }
            activeFiles.add(path)
        }
        file
    }

    private val actor = MediaHelper(
        TaskScope(scope.coroutineContext + JobImpl(scope.coroutineContext.job)),
        DispatchLambda2(this, 0),
        { message: Any? -> handleUpdate(message as CoroutineRequest) }
    )

    /** The stored value, read from the file on first collection, then each new value. */
    val data: Flow<Any?> = flow {
        // The identity update makes the first read go through the actor, so it does not race with
        // writes.
        if (stateFlow.flow.value is UnreadState) updateData { it }
        emitAll(stateFlow.flow.dropWhile { it is UnreadState }.map { state ->
            when (state) {
                is FinalState -> throw state.finalException
                else -> (state as DataState).value
            }
        })
    }

    fun getFile(): File = storeFile

    @Suppress("UNCHECKED_CAST")
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        val ack = PendingResultImpl()
        // The caller waits on ack, which handleUpdate completes with the new value or with a
        // FailedState holding the exception.
        actor.offer(CoroutineRequest(transform as Function2<*, *, *>, ack, stateFlow.flow.value, coroutineContext))
        return ack.await()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun handleUpdate(update: CoroutineRequest) {
        val result = runCatching {
            val state = stateFlow.flow.value
            if (state is FinalState) throw state.finalException
            if (state !is DataState) readAndInit()
            val current = (stateFlow.flow.value as DataState).value
            // The transform runs in the caller's context, so the caller's dispatcher and
            // cancellation apply.
            val newData = withContext(update.callerContext) { (update.block as suspend (Any?) -> Any?)(current) }
            // A result equal to the current value skips both the write and the publish, so an
            // identity transform touches no file.
            if (current != newData) {
                writeData(newData)
                stateFlow.setValue(DataState(newData, newData.hashCode()))
            }
            newData
        }
        (update.channel as DeferredJob).makeCompleting(result.getOrElse { FailedState(false, it) })
    }

    private fun readAndInit() {
        val value = try {
            FileInputStream(getFile()).use { serializer.readFrom(it) }
        } catch (e: FileNotFoundException) {
            // Only an absent file yields defaultValue; a file that exists but cannot be opened is
            // rethrown.
            if (getFile().exists()) throw e
            serializer.defaultValue
        }
        stateFlow.setValue(DataState(value, value.hashCode()))
    }

    private fun writeData(newData: Any?) {
        getFile().parentFile?.mkdirs()
        val scratch = File(getFile().absolutePath + ".tmp")
        FileOutputStream(scratch).use { stream ->
            serializer.writeTo(newData, SwitchableOutputStream(stream))
            // Syncing before the rename means a crash leaves either the old file or the complete
            // new one.
            stream.fd.sync()
        }
        // renameTo reports failure by returning false, so it is turned into an IOException for the
        // caller.
        if (!scratch.renameTo(getFile())) throw IOException("Unable to rename $scratch to ${getFile()}")
    }

    companion object {
        val activeFiles = LinkedHashSet<String>()
        val activeFilesLock = Any()
    }
}
