/*
 * Packs many small callbacks into one function class: the integer kind picks the behavior, and the
 * untyped owner, target and extra slots are cast to whatever that kind needs. invoke handles kinds
 * 1, 2, 5, 7 and 12 inline, sends the view-styling kinds 3, 4, 6, 8, 9, 10 and 11 to apply, and
 * sends kinds 0, 13 and any other value to onError. The styling kinds evaluate model expressions
 * against an ExpressionResolver and push the results into views. The other kinds map navigation
 * entries, attach lifecycle observers, bind items, set tab paging, filter cursor rows and handle
 * channel failures. Each kind expects exact slot types, and a mismatched slot fails at its cast
 * with ClassCastException.
 */
package app.ui

import app.media.MediaHelper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bindings.ViewExtensions
import channels.BufferedQueue
import channels.ChannelMarkers
import channels.FailedPoll
import channels.MessageChannel
import checks.ValueChecks
import coroutines.ExceptionHandlers
import entries.EntryFactory
import expressions.ExpressionList
import expressions.ExpressionResolver
import fragments.FragmentStack
import holders.BinderHolder
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import layouts.TabTitleView
import layouts.TabTitlesView
import model.AlignedContainer
import model.DecorationModel
import model.HorizontalAlignment
import model.ItemData
import model.SizeUnit
import model.TabTitleStyle
import model.TabsModel
import model.TextModel
import model.VerticalAlignment
import navigation.BackStackEntry
import navigation.Destination
import navigation.NavigationOptions
import navigation.Navigator
import navigation.RowPredicate
import rows.CursorRow
import rows.RowSource
import sets.SetUtils
import state.BindingContext
import storage.QueryResult
import tabs.TabsBinder
import views.ViewBinder
import widgets.AlignedGridView
import widgets.AlignedListView
import widgets.SizedTextView
import widgets.TabsLayout
import widgets.ViewDecorator

/**
 * The Lambda base is given arity 1, which matches the single parameter of invoke.
 */
class DispatchLambda(val kind: Int, val owner: Any?, val target: Any?, val extra: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the row filter as kind 12, with the predicate as owner, the row source as target and
     * the id set as extra, which is the order the kind 12 branch casts them in.
     */
    constructor(rowSource: RowSource, filter: RowPredicate, ids: LinkedHashSet<*>) : this(12, filter, rowSource, ids)

    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                this.onError(p1 as Throwable)
                return Unit
            }
            1 -> {
                // Kind 1 turns a back-stack entry into one for wherever the navigator sends it, or
                // returns null.
                val backStackEntry = p1 as BackStackEntry
                // The safe cast yields null for a destination of another type, so such an entry
                // maps to null instead of throwing.
                val destination = backStackEntry.destination as? Destination
                var entry: BackStackEntry? = null
                // Map the destination
                if (destination != null) {
                    val owner = this.owner as Navigator
                    val args = backStackEntry.arguments()
                    val navOptions = this.target as NavigationOptions
                    ValueChecks.inspect(this.extra)

                    val result = owner.navigate(destination, args, navOptions)
                    // A null result drops the entry, and the same destination keeps the original
                    // entry object. A different destination gets a new entry built from the
                    // result's merged arguments and the controller's context, current state and
                    // store.
                    if (result == null) {
                        entry = null
                    } else if (result != destination) {
                        val navState = owner.state()
                        val mergedArgs = result.mergeArguments(backStackEntry.arguments())
                        val controller = navState.controller
                        entry = EntryFactory.create(controller.context, result, mergedArgs, controller.currentState(), controller.store)
                    } else {
                        entry = backStackEntry
                    }
                }
                return entry
            }
            2 -> {
                val lifecycleOwner = p1 as LifecycleOwner?
                val owner = this.owner as FragmentStack
                // pendingOps holds pairs whose first value is compared with the fragment's tag,
                // and any match means no observer is added.
                val savedIds = owner.pendingOps
                val targetFragment = this.target as Fragment
                val targetTag = targetFragment.tag

                var found = false
                for (pair in savedIds) {
                    if ((pair as Pair<*, *>).first == targetTag) {
                        found = true
                        break
                    }
                }

                // A null lifecycle owner skips attaching entirely.
                if (lifecycleOwner != null) {
                    if (!found) {
                        val lifecycle = targetFragment.viewLifecycleOwner.lifecycle
                        // An observer is added only once the view lifecycle is at least CREATED,
                        // so at DESTROYED or INITIALIZED nothing happens.
                        if (lifecycle.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
                            val entry = this.extra as BackStackEntry
                            val observer = owner.observerFactory.invoke(entry) as LifecycleObserver
                            lifecycle.addObserver(observer)
                        }
                    }
                }
                return Unit
            }
            3 -> {
                this.apply(p1)
                return Unit
            }
            4 -> {
                this.apply(p1)
                return Unit
            }
            5 -> {
                // Kind 5 binds the received view to the stored item with the stored binding
                // context, through the holder's binder.
                val view = p1 as View
                ((this.owner as BinderHolder).binder as ViewBinder).bindView(view, this.target as ItemData, this.extra as BindingContext)
                return Unit
            }
            6 -> {
                this.apply(p1)
                return Unit
            }
            7 -> {
                val shouldDisable = p1 as Boolean
                val adapter = (this.owner as TabsLayout).divTabsAdapter
                // Without an adapter the flag is ignored.
                if (adapter != null) {
                    val tabs = this.target as TabsBinder
                    val data = this.extra as TabsModel
                    val maxIndex = data.items.size - 1
                    // True passes an empty set, and false passes every index from 0 to size - 1,
                    // e.g. three tabs give {0, 1, 2}. With no items maxIndex is -1, so the range
                    // and the set are both empty.
                    val setArgs = if (shouldDisable) LinkedHashSet<Int>() else SetUtils.toSet(IntRange(0, maxIndex))
                    adapter.pager.setDisabledScrollPages(setArgs)
                }
                return Unit
            }
            8 -> {
                this.apply(p1)
                return Unit
            }
            9 -> {
                this.apply(p1)
                return Unit
            }
            10 -> {
                this.apply(p1)
                return Unit
            }
            11 -> {
                this.apply(p1)
                return Unit
            }
            12 -> {
                val result = p1 as QueryResult
                val cursor = result.cursor()
                // Rows are visited only when the cursor is non-empty and moveToFirst succeeds, and
                // the loop ends when moveToNext returns false.
                if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                    do {
                        // Each row is wrapped with the row source and tested by the stored
                        // predicate. Ids of matching rows go into the shared set, which keeps a
                        // repeated id once.
                        val mergedRow = CursorRow(this.target as RowSource, cursor)
                        if ((this.owner as (CursorRow) -> Boolean).invoke(mergedRow)) {
                            val idSet = this.extra as MutableSet<Any?>
                            idSet.add(mergedRow.id)
                        }
                        // Every visited row is marked consumed, whether it matched or not.
                        mergedRow.consumed = true
                    } while (cursor.moveToNext())
                }
                return Unit
            }
            13 -> {
                this.onError(p1 as Throwable)
                return Unit
            }
            else -> {
                this.onError(p1 as Throwable)
                return Unit
            }
        }
    }

    /**
     * Holds the styling kinds, and invoke reaches it only for 3, 4, 6, 8, 9, 10 and 11. Kind 11
     * takes the final branch, which evaluates the expression list and hands all the results to the
     * owner function.
     */
    fun apply(o: Any?) {
        when (this.kind) {
            // Kinds 3 and 4 differ only in the view type. Both evaluate the container's horizontal
            // and vertical alignments with the resolver and merge them into one gravity value.
            3 -> {
                val owner = this.owner as AlignedContainer
                val horizontalAlignment = owner.horizontalAlignment
                val resolver = this.target as ExpressionResolver
                val horizontal = horizontalAlignment.evaluate(resolver)
                val vertical = owner.verticalAlignment.evaluate(resolver) as VerticalAlignment
                val listView = this.extra as AlignedListView
                listView.setGravity(ViewExtensions.toGravity(horizontal as HorizontalAlignment, vertical))
            }
            4 -> {
                val owner = this.owner as AlignedContainer
                val horizontalAlignment = owner.horizontalAlignment
                val resolver = this.target as ExpressionResolver
                val horizontal = horizontalAlignment.evaluate(resolver)
                val vertical = owner.verticalAlignment.evaluate(resolver) as VerticalAlignment
                val gridView = this.extra as AlignedGridView
                gridView.setGravity(ViewExtensions.toGravity(horizontal as HorizontalAlignment, vertical))
            }
            6 -> {
                // Kind 6 applies the text model's evaluated size in its evaluated unit, then
                // applies the spacing, which also receives the clamped size.
                val owner = this.owner as TextModel
                val size = owner.size
                val resolver = this.target as ExpressionResolver
                // Any Number result is narrowed to Long first, so a fractional size is truncated,
                // e.g. 14.7 becomes 14.
                val rawSize = (size.evaluate(resolver) as Number).toLong()
                // Convert Long to Int if it fits, otherwise cap at extremes
                val sizeInt = if (rawSize in -2147483648..2147483647) {
                    rawSize.toInt()
                } else {
                    // E.g. 3000000000 becomes Int.MAX_VALUE and -3000000000 becomes Int.MIN_VALUE.
                    if (rawSize > 0) Int.MAX_VALUE else Int.MIN_VALUE
                }

                val textView = this.extra as SizedTextView
                val unit = owner.unit.evaluate(resolver) as SizeUnit

                ViewExtensions.applySize(textView, sizeInt, unit)
                ViewExtensions.applySpacing(textView, (owner.spacing.evaluate(resolver) as Number).toDouble(), sizeInt)
            }
            8 -> {
                val owner = this.owner as TabsModel
                // Use the model's style or fall back to the default one
                val titleStyle = owner.titleStyle ?: TabsBinder.DEFAULT_TITLE_STYLE
                // Kind 8 sizes the tab titles container from the title style's line height or font
                // size plus two pairs of vertical insets.
                val insets = titleStyle.insets
                val lineHeight = titleStyle.lineHeight
                // Without an explicit line height the base is size * 1.3 truncated toward zero, so
                // size 16 gives 20.8 and then 20.
                val baseHeight = if (lineHeight != null) {
                    (lineHeight.evaluate(this.target as ExpressionResolver) as Number).toLong()
                } else {
                    ((titleStyle.size.evaluate(this.target as ExpressionResolver) as Number).toFloat() * 1.3f).toLong()
                }

                // Add the insets to the base height
                val height = baseHeight +
                        (insets.top.evaluate(this.target as ExpressionResolver) as Number).toLong() +
                        (insets.bottom.evaluate(this.target as ExpressionResolver) as Number).toLong() +
                        (owner.titleInsets.top.evaluate(this.target as ExpressionResolver) as Number).toLong() +
                        (owner.titleInsets.bottom.evaluate(this.target as ExpressionResolver) as Number).toLong()

                // E.g. a base of 20 with insets 4 and 4 and title insets 2 and 2 gives 32 before
                // the pixel conversion.
                val targetView = this.extra as TabTitlesView
                // Update the height of target view
                val displayMetrics = targetView.getResources().getDisplayMetrics()
                val layoutParams = targetView.getLayoutParams()
                // The height is converted to pixels using the view's own display metrics and
                // written into its existing layout params.
                layoutParams.height = ViewExtensions.toPx(height, displayMetrics)
            }
            9 -> {
                // Kind 9 repeats the kind 6 sizing for a tab title view and then also applies the
                // style's line height.
                val owner = this.owner as TabTitleStyle
                val size = owner.size
                val resolver = this.target as ExpressionResolver
                val rawSize = (size.evaluate(resolver) as Number).toLong()
                // Convert Long to safe Int, clamp out-of-range values
                val sizeInt = if (rawSize in -2147483648..2147483647) {
                    rawSize.toInt()
                } else {
                    if (rawSize > 0) {
                        Int.MAX_VALUE
                    } else {
                        Int.MIN_VALUE
                    }
                }

                val titleView = this.extra as TabTitleView
                val unit = owner.unit.evaluate(resolver) as SizeUnit
                ViewExtensions.applySize(titleView, sizeInt, unit)
                ViewExtensions.applySpacing(titleView, (owner.spacing.evaluate(resolver) as Number).toDouble(), sizeInt)

                val lineHeight = owner.lineHeight
                // The line height is taken as a nullable Long and is null when the style sets
                // none. The unit is evaluated again for this call.
                val lineHeightValue = if (lineHeight != null) lineHeight.evaluate(resolver) as Long? else null
                ViewExtensions.applyLineHeight(titleView, lineHeightValue, owner.unit.evaluate(resolver) as SizeUnit)
            }
            10 -> {
                // Kind 10 lets the decorator rebuild from the model, and invalidate then schedules
                // a redraw of its view with the new decoration.
                val decorator = this.owner as ViewDecorator
                val decoration = this.target as DecorationModel
                val resolver = this.extra as ExpressionResolver
                decorator.update(decoration, resolver)
                decorator.view.invalidate()
            }
            else -> {
                (this.owner as (Any?) -> Any?).invoke((this.target as ExpressionList).evaluateAll(this.extra as ExpressionResolver))
            }
        }
    }

    /**
     * Handles failures. Kind 0 closes a message queue, kind 13 reports an undelivered element, and
     * every other kind that invoke routes here runs a stored handler.
     */
    fun onError(error: Throwable) {
        when (this.kind) {
            0 -> {
                // Kind 0 reports the error to the stored handler first and then closes the
                // helper's queue with the same error.
                val owner = this.owner as (Throwable) -> Any?
                owner(error)
                val target = this.target as MediaHelper
                (target.queue as MessageChannel).close(error)
                // Hand every element still queued to the action
                while (true) {
                    // A FailedPoll result counts as null, and a null item ends the drain. Every
                    // other element goes to the extra callback together with the error.
                    val element = (target.queue as MessageChannel).poll()
                    var item: Any? = null
                    if (element !is FailedPoll) {
                        item = element
                    }
                    if (item == null) break
                    (this.extra as (Any?, Throwable) -> Any?).invoke(item, error)
                }
            }
            13 -> {
                // An owner equal to the CLOSED marker is skipped. Any other owner value goes to
                // the queue's undelivered handler, and the !! throws NullPointerException if no
                // handler is set.
                if (this.owner !== ChannelMarkers.CLOSED) {
                    val handler = (this.target as BufferedQueue).undeliveredHandler
                    ValueChecks.inspect(this.extra)
                    handler!!.invoke(this.owner)
                }
                return
            }
            else -> {
                val handler = this.owner as (Any?) -> Unit
                val context = this.extra as CoroutineContext
                // The helper is given the handler and the target. A non-null Throwable it returns
                // is forwarded to ExceptionHandlers with the stored coroutine context, and a null
                // return ends the call.
                val throwableResult = com.facebook.appevents.g_2.w(handler, this.target, null)
                if (throwableResult != null) {
                    ExceptionHandlers.handle(context, throwableResult)
                }
            }
        }
    }
}
