package app.ui

import android.database.sqlite.SQLiteDatabase
import navigation.DeepLinkPattern
import navigation.QueryParam
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import slider.SliderMark
import storage.StateReader

@RunWith(RobolectricTestRunner::class)
class DispatchLambda2Test {
    @Test
    fun deepLinkNameCheckSliderRangeAndSelfSafeToString() {
        val link = DeepLinkPattern(listOf("id"), lazy { mapOf("q" to QueryParam(listOf("page"))) }, lazy { listOf("frag") })
        val absent = DispatchLambda2(link, 1)
        assertEquals(listOf(false, false, false, true), listOf("id", "page", "frag", "other").map { absent(it) })

        val outside = DispatchLambda2(0f..1f, 19)
        assertEquals(listOf(false, true), listOf(SliderMark(0.5f), SliderMark(1.5f)).map { outside(it) })

        val list = object : AbstractCollection<Any?>() {
            override val size = 1
            override fun iterator() = listOf<Any?>(this).iterator()
        }
        assertEquals("(this Collection)", DispatchLambda2(list, 21)(list))
        val map = HashMap<Any?, Any?>()
        val view = object : AbstractMap<Any?, Any?>() {
            override val entries get() = map.entries
        }
        map[view] = 2
        assertEquals("(this Map)=2", DispatchLambda2(view, 22)(map.entries.first()))
    }

    @Test
    fun rawJsonQuerySelectsTheGivenIdsQuotesIncluded() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE raw_json (raw_json_id TEXT, raw_json_data BLOB)")
        listOf("a", "b'c", "d").forEach { db.execSQL("INSERT INTO raw_json VALUES (?, ?)", arrayOf(it, "{}".toByteArray())) }
        val cursor = DispatchLambda2(setOf("a", "b'c"), 20)(StateReader(db)) as android.database.Cursor
        val ids = cursor.use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet() }
        assertEquals(setOf("a", "b'c"), ids)
    }
}
