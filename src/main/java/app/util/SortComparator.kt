/*
 * One Comparator class whose kind selects the ordering to apply. The context field supplies extra
 * state for some kinds: a toggle group, a view binder, a type ranker, or a comparison function.
 * Each kind casts both arguments (and the context where it is used) to its expected types, so
 * passing a mismatched kind throws ClassCastException.
 */
package app.util

import android.view.ViewGroup

import binding.ViewBinder

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

import java.util.Comparator

import model.ItemModel

import ranking.RankedItem

import schema.FieldEntry
import schema.TypeRanker


class SortComparator(@JvmField val context: Any?, @JvmField val kind: Int) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(p0: Any?, p1: Any?): Int {
        var i = 0
        return when (kind) {
            0 -> {
                val first = p0 as OrderedEntry
                val second = p1 as OrderedEntry
                first.order - second.order
            }

            1 -> {
                val first = p0 as IntArray
                val second = p1 as IntArray
                first[0] - second[0]
            }

            2 -> {
                val button = p0 as MaterialButton
                val other = p1 as MaterialButton
                // Boolean ordering puts false before true. Unchecked buttons come first, then
                // unpressed ones, and remaining ties fall back to each button's child index in the
                // group.
                var result = button.isChecked.compareTo(other.isChecked)
                if (result == 0) {
                    result = button.isPressed.compareTo(other.isPressed)
                    if (result == 0) {
                        val group: ViewGroup = context as MaterialButtonToggleGroup
                        result = group.indexOfChild(button).compareTo(group.indexOfChild(other))
                    }
                }
                result
            }

            3 -> {
                val first = p0 as RankedItem
                val second = p1 as RankedItem
                // Higher scores sort first.
                if (first.score() > second.score()) {
                    i = -1
                } else if (first.score() < second.score()) {
                    i = 1
                }
                // Equal scores leave i at its initial 0, so tied items compare as equal.
                i
            }

            4 -> {
                val sortKey = (p0 as ItemModel).sortKey
                val binder = context as ViewBinder
                // Both keys are evaluated against the same binder resolver. compareValues orders a
                // null result before any non-null Long.
                compareValues(
                    sortKey.evaluate(binder.resolver) as Long?,
                    (p1 as ItemModel).sortKey.evaluate(binder.resolver) as Long?
                )
            }

            5 -> {
                val first = p0 as FieldEntry
                val second = p1 as FieldEntry
                first.number() - second.number()
            }

            6 -> {
                val ranker = context as TypeRanker
                val difference = ranker.rank(p0) - ranker.rank(p1)
                // Items of equal rank are ordered by class name, so "a.B" precedes "a.C". The
                // non-null assertions throw on a null argument.
                if (difference == 0) p0!!.javaClass.name.compareTo(p1!!.javaClass.name) else difference
            }

            else -> {
                // Any other kind delegates to the supplied function. Its result is truncated with
                // toInt, so 0.7 becomes 0 and the pair counts as equal.
                val function = context as Function2<Any?, Any?, Number>
                function.invoke(p0, p1).toInt()
            }
        }
    }
}
