/*
 * Tests DispatchLambda2, which pairs a captured object with an integer kind and is then invoked
 * like a one-argument function. Each test fixes one kind and checks the value returned or the
 * change made to the captured object: deep-link name lookup (1), slider range (19),
 * self-referencing toString (21, 22), raw JSON query (20), grid column count (10), toggle state
 * (14), error overlay (16), type projection text (23), reflected method filtering (27) and
 * nullability state lookup (28).
 */
package app.ui

import android.database.sqlite.SQLiteDatabase
import android.widget.FrameLayout
import android.widget.TextView
import errors.ErrorOverlay
import errors.ErrorSummary
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import navigation.DeepLinkPattern
import navigation.QueryParam
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import slider.SliderMark
import storage.StateReader
import views.GridContainerView

@RunWith(RobolectricTestRunner::class)
class DispatchLambda2Test {
    private enum class Season { WINTER }

    @Test
    fun deepLinkNameCheckSliderRangeAndSelfSafeToString() {
        val link = DeepLinkPattern(listOf("id"), lazy { mapOf("q" to QueryParam(listOf("page"))) }, lazy { listOf("frag") })
        val absent = DispatchLambda2(link, 1)
        // True means the name is in none of the path, query or fragment lists: id, page and frag
        // give false, other gives true.
        assertEquals(listOf(false, false, false, true), listOf("id", "page", "frag", "other").map { absent(it) })

        val outside = DispatchLambda2(0f..1f, 19)
        // True means the mark lies outside the range: 0.5 is inside 0..1, 1.5 is not.
        assertEquals(listOf(false, true), listOf(SliderMark(0.5f), SliderMark(1.5f)).map { outside(it) })

        val list = object : AbstractCollection<Any?>() {
            override val size = 1
            // The iterator yields the collection itself, so rendering must print a placeholder
            // instead of recursing without end.
            override fun iterator() = listOf<Any?>(this).iterator()
        }
        assertEquals("(this Collection)", DispatchLambda2(list, 21)(list))
        val map = HashMap<Any?, Any?>()
        val view = object : AbstractMap<Any?, Any?>() {
            override val entries get() = map.entries
        }
        // The entry's key is a map whose entries are map's own entries, so the key renders as
        // (this Map) followed by =2.
        map[view] = 2
        assertEquals("(this Map)=2", DispatchLambda2(view, 22)(map.entries.first()))
    }

    @Test
    fun rawJsonQuerySelectsTheGivenIdsQuotesIncluded() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE raw_json (raw_json_id TEXT, raw_json_data BLOB)")
        // The id b'c holds a single quote, so the query built from the ids must handle quotes; d
        // is present but not requested.
        listOf("a", "b'c", "d").forEach { db.execSQL("INSERT INTO raw_json VALUES (?, ?)", arrayOf(it, "{}".toByteArray())) }
        val cursor = DispatchLambda2(setOf("a", "b'c"), 20)(StateReader(db)) as android.database.Cursor
        // Column 0 is read until the cursor is exhausted; toSet drops any dependence on row order.
        val ids = cursor.use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet() }
        assertEquals(setOf("a", "b'c"), ids)
    }

    @Test
    fun columnCountOutsideIntIsClamped() {
        val grid = GridContainerView(RuntimeEnvironment.getApplication())
        // 3,000,000,000 is above Int.MAX_VALUE and clamps to it, -3,000,000,000 clamps to
        // Int.MIN_VALUE, and -5 fits and passes through unchanged.
        assertEquals(listOf(Int.MAX_VALUE, Int.MIN_VALUE, -5), listOf(3_000_000_000L, -3_000_000_000L, -5L).map {
            DispatchLambda2(grid, 10)(it)
            grid.columnCount
        })
    }

    @Test
    fun toggleFollowsTheBoundValue() {
        val toggle = controls.ToggleControl(RuntimeEnvironment.getApplication())
        DispatchLambda2(toggle, 14)(true)
        assertEquals(true, toggle.isChecked)
        DispatchLambda2(toggle, 14)(false)
        assertEquals(false, toggle.isChecked)
    }

    @Test
    fun errorOverlayShowsDetailsOrCounterNeverBoth() {
        val overlay = ErrorOverlay(FrameLayout(RuntimeEnvironment.getApplication()))
        // With the first flag true the details view shows the errors and warnings text joined by a
        // blank line.
        DispatchLambda2(overlay, 16)(ErrorSummary(true, 3, 2, "errors", "warnings"))
        assertEquals("errors\n\nwarnings", overlay.detailsView!!.messageView.text.toString())
        DispatchLambda2(overlay, 16)(ErrorSummary(false, 3, 2, "errors", "warnings"))
        // With the flag false the details view is removed and a single counter child shows 3/2.
        assertEquals(null, overlay.detailsView)
        assertEquals(1, overlay.root.childCount)
        assertEquals("3/2", (overlay.counterContainer!!.getChildAt(0) as TextView).text.toString())
        DispatchLambda2(overlay, 16)(ErrorSummary(false, 0, 0, "", ""))
        // With the flag false and both counts zero, nothing is left in the root.
        assertEquals(0, overlay.root.childCount)
    }

    @Test
    fun typeProjectionsShowTheirVariance() {
        val string = TypeReference(String::class, emptyList(), false)
        val render = DispatchLambda2(string, 23)
        // STAR renders as *, invariant as the bare name, contravariant with in and covariant with
        // out.
        assertEquals(listOf("*", "java.lang.String", "in java.lang.String", "out java.lang.String"), listOf(
            KTypeProjection.STAR, KTypeProjection.invariant(string), KTypeProjection.contravariant(string), KTypeProjection.covariant(string)
        ).map { render(it) })
    }

    @Test
    fun reflectedMethodsLeaveOutSyntheticOnesAndEnumValuesAndValueOf() {
        val enumClass = DispatchLambda2(ReflectJavaClass(Season::class.java), 27)
        val methods = listOf(Season::class.java.getMethod("values"), Season::class.java.getMethod("valueOf", String::class.java), Season::class.java.getDeclaredMethod("\$values"), Season::class.java.getMethod("toString"))
        // On an enum only toString is kept; values, valueOf and the synthetic $values are filtered
        // out.
        assertEquals(listOf(false, false, false, true), methods.map { enumClass(it) })
        // On a non-enum class valueOf is kept, so that filter applies only to enum classes.
        assertEquals(true, DispatchLambda2(ReflectJavaClass(String::class.java), 27)(String::class.java.getMethod("valueOf", Any::class.java)))
    }

    @Test
    fun nullabilityStateComesFromThePackageOrItsParent() {
        val states = DispatchLambda2(NullabilityAnnotationStatesImpl(mapOf(FqName("a.b") to "strict", FqName("a") to "warn")), 28)
        // a.b has its own entry (strict), a.c falls back to its parent a (warn), and z has no
        // entry on its path, giving null.
        assertEquals(listOf("strict", "warn", null), listOf("a.b", "a.c", "z").map { states(FqName(it)) })
    }
}
