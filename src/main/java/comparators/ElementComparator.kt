/*
 * Orders two elements by one of several rules picked by the kind given at construction: view
 * elevation or top edge, a field difference, byte-array length, message time, natural order, a
 * view size ratio or a sort key. compare switches on kind and sends view kinds 0 and 3 to
 * compareViews, which switches on kind again.
 */
package comparators

import android.os.Message
import android.view.View
import androidx.core.view.ViewCompat
import sorting.SortableItem

// The kind selects which comparison is applied to the two elements.
class ElementComparator(val kind : Int) : Comparator<Any?> {
    override fun compare(lhs : Any?, rhs : Any?): Int {

        return when (this.kind) {
            0 -> compareViews(lhs as View, rhs as View)
            1 -> (lhs as androidx.viewpager.widget.b_2).b - (rhs as androidx.viewpager.widget.b_2).b
            2 -> (lhs as ByteArray).size - (rhs as ByteArray).size
            3 -> compareViews(lhs as View, rhs as View)
            4 -> compareValues((lhs as Message).getWhen(), (rhs as Message).getWhen())
            5 -> (lhs as Comparable<Any>).compareTo(rhs as Comparable<*>)
            // The arguments are swapped, so a larger ratio of minimum to measured height sorts
            // first: 50/100 against 80/100 gives compareValues(0.8, 0.5) = 1, which puts the 0.5
            // view after the other.
            6 -> compareValues((rhs as View).minimumHeight.toFloat() / rhs.measuredHeight, (lhs as View).minimumHeight.toFloat() / lhs.measuredHeight)
            7 -> compareValues((rhs as View).minimumWidth.toFloat() / rhs.measuredWidth, (lhs as View).minimumWidth.toFloat() / lhs.measuredWidth)
            else -> {
                // The casts accept null, and if either side is null the pair counts as equal.
                val left = lhs as SortableItem?
                val right = rhs as SortableItem?
                if (left != null && right != null) left.sortKey().compareTo(right.sortKey()) else 0
            }
        }
    }

    // Kind 0 orders by elevation (highest first), any other kind by top edge.
    fun compareViews(lhs: View, rhs: View): Int {
        return when (this.kind) {
            0 -> {
                val lElevation = ViewCompat.getZ(lhs)
                val rElevation = ViewCompat.getZ(rhs)
                if (lElevation > rElevation) -1 else if (lElevation < rElevation) 1 else 0
            }
            else -> lhs.top - rhs.top
        }
    }
}
