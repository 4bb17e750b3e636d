/*
 * Tests DispatchLambda, which takes an integer kind plus captured objects and is then invoked with
 * one argument. The covered kinds clamp text sizes to the Int range on text and tab title views
 * (6, 9), size the tab titles view (8), turn page scrolling on or off (7) and pass an undelivered
 * channel element to its handler (13); a separate constructor collects the ids of cursor rows that
 * match a filter. Results are read back from the views, pager, handler list or id set.
 */
package app.ui

import android.database.MatrixCursor
import android.view.ViewGroup
import expressions.Expression
import expressions.ExpressionResolver
import layouts.TabTitleView
import layouts.TabTitlesView
import model.Insets
import model.SizeUnit
import model.TabTitleStyle
import model.TabsModel
import model.TextModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rows.RowSource
import storage.QueryResult
import tabs.TabsBinder
import widgets.ScrollPager
import widgets.SizedTextView
import widgets.TabsAdapter
import widgets.TabsLayout

@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * An ExpressionResolver with no overrides; every Expression below wraps a fixed value.
     */
    private val resolver = object : ExpressionResolver {}

    @Test
    fun textSizesOutsideIntAreClampedToItsBounds() {
        // letter spacing is spacing / size, so it shows the size the kind handed on
        fun sized(size: Long, spacing: Double) = SizedTextView(context).also {
            DispatchLambda(6, TextModel(Expression(size), Expression(SizeUnit.PX), Expression(spacing)), resolver, it)(null)
        }
        // A 20 px size with spacing 10 gives 10 / 20 = 0.5.
        assertEquals(0.5f, sized(20L, 10.0).letterSpacing)
        // Unclamped, Int.MAX_VALUE / 5,000,000,000 would be about 0.43; a ratio of exactly 1 shows
        // the size was clamped to Int.MAX_VALUE, and likewise to Int.MIN_VALUE below.
        assertEquals(1f, sized(5_000_000_000L, Int.MAX_VALUE.toDouble()).letterSpacing)
        assertEquals(1f, sized(-5_000_000_000L, Int.MIN_VALUE.toDouble()).letterSpacing)

        val title = TabTitleView(context)
        val style = TabTitleStyle(Expression(5_000_000_000L), Expression(SizeUnit.PX), Expression(Int.MAX_VALUE.toDouble()), null, Insets(Expression(0L), Expression(0L)))
        // Tab titles use the same clamping: 5,000,000,000 becomes Int.MAX_VALUE and letter spacing
        // comes out as 1.
        DispatchLambda(9, style, resolver, title)(null)
        assertEquals(1f, title.letterSpacing)
    }

    @Test
    fun tabTitlesHeightIsLineHeightPlusAllInsets() {
        fun height(style: TabTitleStyle?): Int {
            val view = TabTitlesView(context).apply { layoutParams = ViewGroup.LayoutParams(-1, -2) }
            DispatchLambda(8, TabsModel(emptyList<Any>(), style, Insets(Expression(2L), Expression(3L))), resolver, view)(null)
            return view.layoutParams.height
        }
        // default style: 12 * 1.3 truncated to 15, plus insets 6 + 6 and title insets 2 + 3
        assertEquals(32, height(null))
        val explicit = TabTitleStyle(Expression(12L), Expression(SizeUnit.SP), Expression(0.0), Expression(20L), Insets(Expression(1L), Expression(1L)))
        // With an explicit line height of 20: 20 plus the style's insets 1 + 1 plus the title
        // insets 2 + 3 gives 27, so the style's own insets replace the default 6 + 6.
        assertEquals(27, height(explicit))
    }

    @Test
    fun pagesScrollUnlessDisabled() {
        val pager = ScrollPager()
        val layout = TabsLayout(context).apply { divTabsAdapter = TabsAdapter(pager) }
        val three = TabsModel(listOf(1, 2, 3), null, Insets(Expression(0L), Expression(0L)))
        // An argument of false disables scrolling on every page index, 0 to 2; true clears the
        // set.
        DispatchLambda(7, layout, TabsBinder(), three)(false)
        assertEquals(setOf(0, 1, 2), pager.disabledScrollPages)
        DispatchLambda(7, layout, TabsBinder(), three)(true)
        assertEquals(emptySet<Int>(), pager.disabledScrollPages)
    }

    @Test
    fun anUndeliveredElementGoesToTheChannelsHandlerButTheClosedMarkerDoesNot() {
        val undelivered = mutableListOf<Any?>()
        val queue = channels.BufferedQueue { undelivered += it }
        DispatchLambda(13, "element", queue, null)(java.util.concurrent.CancellationException())
        // The CLOSED marker is not an element, so only element reaches the handler.
        DispatchLambda(13, channels.ChannelMarkers.CLOSED, queue, null)(java.util.concurrent.CancellationException())
        assertEquals(listOf<Any?>("element"), undelivered)
    }

    @Test
    fun storedIdsOfMatchingRowsAreCollectedOnce() {
        val cursor = MatrixCursor(arrayOf("raw_json_id")).apply { listOf("a", "b", "a", "c").forEach { addRow(arrayOf(it)) } }
        val ids = LinkedHashSet<Any?>()
        // The filter drops b, and the LinkedHashSet keeps first-seen order and ignores the second
        // a.
        DispatchLambda(RowSource(), { row -> row.id != "b" }, ids)(QueryResult(cursor))
        assertEquals(listOf("a", "c"), ids.toList())
    }
}
