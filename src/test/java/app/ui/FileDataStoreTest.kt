/*
 * Follows a FileDataStore through its lifecycle with a plain String serializer. The first read
 * yields the default, each update receives the current value and is written to the file, and the
 * path sits in activeFiles while the store's scope lives. Cancelling the scope removes the path
 * and makes later reads and updates fail, and a new store on the same file reads the persisted
 * value.
 */
package app.ui

import java.io.File
import java.io.FileInputStream
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FileDataStoreTest {
    /**
     * The serializer writes the string's bytes unchanged, so the file's text equals the stored
     * value.
     */
    private object Text : Serializer<String> {
        override val defaultValue = ""

        override fun readFrom(stream: FileInputStream) = String(stream.readBytes())

        override fun writeTo(t: String, output: SwitchableOutputStream) = output.write(t.toByteArray())
    }

    @Test
    fun writesReadsBackWhenRecreatedAndEndsWithItsScope() = runBlocking {
        // The file sits in a datastore subdirectory of a fresh temporary directory, which is not
        // created beforehand.
        val file = File(Files.createTempDirectory("store").toFile(), "datastore/values.json")
        val job = Job()
        val store = FileDataStore({ file }, Text, CoroutineScope(job + Dispatchers.Default))
        assertEquals("", store.data.first())
        // updateData hands the transform the current value and returns the new one: "" becomes ab,
        // then abc.
        assertEquals("ab", store.updateData { "${it}ab" })
        assertEquals("abc", store.updateData { "${it}c" })
        assertEquals("abc", file.readText())
        assertTrue(FileDataStore.activeFiles.contains(file.absolutePath))

        // cancelAndJoin waits until the scope has finished, so the activeFiles check that follows
        // does not race the cleanup.
        job.cancelAndJoin()
        assertFalse(FileDataStore.activeFiles.contains(file.absolutePath))
        assertTrue(runCatching { store.updateData { "lost" } }.isFailure)
        assertTrue(runCatching { store.data.first() }.isFailure)

        // A second store with a live scope may open the same path once the first has released it.
        val again = FileDataStore({ file }, Text, CoroutineScope(Job() + Dispatchers.Default))
        assertEquals("abc", again.data.first())
    }
}
