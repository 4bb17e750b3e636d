/*
 * Checks the app's settings storage: SettingsStore's properties and change flows, the use case
 * that writes and reads its update flag, and the JSON file serializer. The first test collects two
 * flows on the main dispatcher and idles the main looper before and after a batch of writes. A
 * second SettingsStore over the same context then shows the values were persisted, not only held
 * in memory.
 */
package storage

import android.content.Context
import android.os.Looper
import app.resultflow.SuccessResult
import app.store.DataStoreSerializer
import app.store.StoreData
import app.ui.SwitchableOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import dispatchers.CoroutineDispatcherProvider
import preference.PreferenceStorageHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun settingsSurviveARecreatedStoreAndTheirFlowsEmitChanges() {
        val store = SettingsStore(context)
        val trial = mutableListOf<Boolean>()
        var changes = 0
        // trialActivatedFlow gives its current value, false, on collection, then true after the
        // write.
        store.trialActivatedFlow.onEach { trial += it }.launchIn(CoroutineScope(Dispatchers.Main))
        store.flow.onEach { changes++ }.launchIn(CoroutineScope(Dispatchers.Main))
        // Idling first lets both collectors start and take their initial values before any write.
        shadowOf(Looper.getMainLooper()).idle()
        store.selectedScene = "scene_03"
        store.needUpdateWallpaper = true
        store.trialEndsTimeMillis = 1234L
        store.trialActivated = true
        store.trialUsageCount = 2
        store.trialWallpaperSet = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), trial)
        // Seven emissions for six writes, so flow emits once on collection as well as once per
        // write.
        assertEquals(7, changes)

        val again = SettingsStore(context)
        // The update flag written as needUpdateWallpaper is read back as flag. trialUsageCount is
        // a Long, so 2L is expected.
        assertEquals(listOf<Any?>("scene_03", true, 1234L, true, 2L, true),
            listOf(again.selectedScene, again.flag, again.trialEndsTimeMillis, again.trialActivated, again.trialUsageCount, again.trialWallpaperSet))
    }

    @Test
    fun thePreferenceFlagUseCaseWritesAndReadsTheStoresFlag() {
        val store = SettingsStore(context)
        // Mode 1 writes its argument to needUpdateWallpaper. Mode 0 below ignores its null
        // argument and returns the stored flag in a SuccessResult.
        runBlocking { PreferenceStorageHolder(store, CoroutineDispatcherProvider(), 1).runSafely(true) }
        assertEquals(true, store.needUpdateWallpaper)
        assertEquals(SuccessResult(true), runBlocking { PreferenceStorageHolder(store, CoroutineDispatcherProvider(), 0).runSafely(null) })
    }

    @Test
    fun theJsonStoreWritesItsFileAndReadsItBack() {
        // Makes the datastore folder first, because FileOutputStream does not create missing
        // parent directories.
        val file = File(context.filesDir, "datastore/settings.json").apply { parentFile!!.mkdirs() }
        val data = StoreData(mapOf("countDownColor" to "#FF0000"))
        FileOutputStream(file).use { DataStoreSerializer.writeTo(data, SwitchableOutputStream(it)) }
        // A round trip gives back an equal StoreData.
        assertEquals(data, FileInputStream(file).use { DataStoreSerializer.readFrom(it) })

        FileOutputStream(file).use { DataStoreSerializer.writeTo(StoreData(), SwitchableOutputStream(it)) }
        // An empty StoreData is written as an empty JSON object.
        assertEquals("{}", file.readText())
        file.writeText("not json")
        // Text that is not JSON reads back as null instead of throwing.
        assertNull(FileInputStream(file).use { DataStoreSerializer.readFrom(it) })
        // a write that fails reports it
        val closed = FileOutputStream(file).apply { close() }
        // Closing the FileOutputStream first makes any write to it throw; runCatching records that
        // as a failure.
        assertTrue(runCatching { DataStoreSerializer.writeTo(data, SwitchableOutputStream(closed)) }.isFailure)
    }
}
