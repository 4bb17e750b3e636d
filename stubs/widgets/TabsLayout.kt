// Stand-in for DivKit's widgets (not served here): plain Android views with the setters the binders call.
package widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class ScrollPager {
    var disabledScrollPages: Set<Int> = emptySet()
        private set

    fun setDisabledScrollPages(pages: Set<Int>) {
        disabledScrollPages = pages
    }
}

class TabsAdapter(val pager: ScrollPager)

class TabsLayout(context: Context) : FrameLayout(context) {
    var divTabsAdapter: TabsAdapter? = null
}

class AlignedListView(context: Context) : LinearLayout(context)

class AlignedGridView(context: Context) : LinearLayout(context)

class SizedTextView(context: Context) : TextView(context)

class EllipsizedTextView(context: Context) : TextView(context) {
    var ellipsisText: CharSequence = "…"

    /**
     * Only stores the text and never shortens or redraws anything, unlike DivKit's
     * EllipsizedTextView, which ends text that does not fit with the given ellipsis.
     */
    fun setEllipsis(ellipsis: CharSequence) {
        ellipsisText = ellipsis
    }
}

class ShadowFrameLayout(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle)

/** Keeps the decoration last applied to its view. */
class ViewDecorator(val view: View) {
    var model: model.DecorationModel? = null

    fun update(model: model.DecorationModel, resolver: expressions.ExpressionResolver) {
        this.model = model
    }
}
