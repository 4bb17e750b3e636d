/*
 * Implements one single-argument callback whose behaviour is fixed by the integer kind given at
 * construction, with target cast to whatever receiver that branch needs. invoke switches on kind:
 * branches update a file store's state and registry, check deep-link arguments, build back-stack
 * observers, invalidate variable and expression caches, update views, drawables and an error
 * overlay, run a database query, render collections and type projections as strings, and perform
 * reflection-descriptor lookups. Kinds 4 and 5 both route through dispatchVariableChange, which
 * checks kind again to choose global or local listeners. Branches cast value and target with plain
 * as, so pairing a kind with the wrong receiver or argument type throws ClassCastException. Any
 * kind not listed, including negative ones, reaches the final annotation branch.
 */
package app.ui

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.r3_2
import androidx.recyclerview.widget.RecyclerView

import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.TypeReference
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.name.FqName

import controls.ScaleControl
import controls.ToggleControl
import data.Variable
import errors.ErrorCollectors
import errors.ErrorDetailsView
import errors.ErrorMonitor
import errors.ErrorOverlay
import errors.ErrorSummary
import errors.OverlayAction
import expressions.VariableExpressionIndex
import fragmentnav.EntryNavigator
import images.ImageDrawable
import logging.BindingInfo
import logging.CompositeLogId
import logging.RemoveObserverAction
import logging.VisibilityTracker
import model.ImageScale
import navigation.BackStackEntry
import navigation.DeepLinkPattern
import navigation.QueryParam
import navstate.EntryLifecycleObserver
import net.elrilin.live.wallpaper.christmas.R
import observers.ObserverIterator
import observers.ObserverList
import observers.Subscription
import slider.SliderMark
import storage.StateReader
import tags.DataTag
import units.Dimensions
import variables.GlobalVariables
import variables.LocalVariables
import views.GridContainerView
import views.InterceptFrameLayout
import views.ParentScrollInterceptor
import views.StatePathView
import widgets.EllipsizedTextView
import widgets.ShadowFrameLayout

/**
 * Single-argument callback shared by many call sites; [kind] selects the behaviour
 * and [target] is the captured receiver.
 */
class DispatchLambda2(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 4 treats target as GlobalVariables, and every other kind as LocalVariables; each
     * registered listener is then called with the changed name. Iterating a ConcurrentLinkedQueue
     * does not throw if listeners are added or removed meanwhile.
     */
    fun dispatchVariableChange(variableName: String) {
        when (kind) {
            4 -> {
                val inner = target as GlobalVariables
                (inner.changeListeners as ConcurrentLinkedQueue<Function1<String, Unit>>)
                    .forEach { callback -> callback.invoke(variableName) }
            }
            else -> {
                val inner = target as LocalVariables
                (inner.changeListeners as ConcurrentLinkedQueue<Function1<String, Unit>>)
                    .forEach { callback -> callback.invoke(variableName) }
            }
        }
    }

    /**
     * Returns Unit for side-effect kinds and a Boolean, observer, cursor, string or descriptor for
     * the others, so each caller must know which kind it built.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // A non-null Throwable is first published as FinalState; in every case the store's
            // absolute path is then removed from the shared activeFiles registry, under
            // activeFilesLock because that registry is shared by all stores.
            0 -> {
                val t = value as Throwable?
                if (t != null) {
                    val store = target as FileDataStore
                    store.stateFlow.setValue(FinalState(t))
                }
                val store = target as FileDataStore
                synchronized(FileDataStore.activeFilesLock) {
                    FileDataStore.activeFiles.remove(store.getFile().absolutePath)
                }
                return Unit
            }
            // Returns true when name is not among the fragment arguments, the argument names of
            // the query parameters or the path arguments. Example: with path args [id] and query
            // args [page], "sort" gives true and "id" gives false.
            1 -> {
                val name = value as String
                val pattern = target as DeepLinkPattern
                val pathArgs = pattern.pathArgs
                val queryParams = (pattern.queryArgs.value as Map<*, *>).values
                val queryArgNames = queryParams.flatMap { param -> (param as QueryParam).argumentNames }
                val argNames = queryArgNames + pathArgs
                return !((pattern.fragmentArgs.value as List<*>) + argNames).contains(name)
            }
            // Builds a new observer for each entry, bound to the navigator; nothing is cached
            // here.
            2 -> {
                val entry = value as BackStackEntry
                return EntryLifecycleObserver(2, target as EntryNavigator, entry)
            }
            // Invalidates every expression that depends on the changed variable: each expression's
            // cached result is dropped, then that expression's observers are invoked. A variable
            // with no dependent expressions yields null and nothing happens.
            3 -> {
                val variable = value as Variable
                val index = target as VariableExpressionIndex
                // The names are copied with toList before the loop, so observers that change the
                // set during their callbacks do not disturb this pass.
                val names = (index.expressionsByVariable[variable.getName()] as Set<*>?)?.toList()
                names?.forEach { name ->
                    name as String
                    index.cachedResults.remove(name)
                    val observers = index.expressionObservers[name] as ObserverList?
                    if (observers != null) {
                        val iterator = ObserverIterator(observers)
                        while (iterator.hasNext()) {
                            (iterator.next() as Function0<*>).invoke()
                        }
                    }
                }
                return Unit
            }
            // Kinds 4 and 5 share one path; the split between global and local listeners happens
            // inside dispatchVariableChange.
            4 -> {
                val name = value as String
                dispatchVariableChange(name)
                return Unit
            }
            5 -> {
                val name = value as String
                dispatchVariableChange(name)
                return Unit
            }
            6 -> {
                // Predicate that is true when the log id's dataTag equals the target tag's id.
                val it = value as CompositeLogId
                return it.dataTag == (target as DataTag).id
            }
            7 -> {
                // Removes pending handler callbacks and messages whose token is this map. The
                // non-null cast means this branch never passes null, so it never clears the
                // handler's whole queue.
                val token = value as Map<*, *>
                (target as VisibilityTracker).handler.removeCallbacksAndMessages(token)
                return Unit
            }
            8 -> {
                // Records each StatePathView in the target map under its path and returns false
                // for it, whether or not it had a path; any other view returns true. A later view
                // with the same path overwrites the earlier entry.
                val it = value as View
                return if (it is StatePathView) {
                    it.path?.let { path -> (target as MutableMap<Any?, Any?>)[path] = it }
                    false
                } else {
                    true
                }
            }
            9 -> {
                // Switches the drawable to the new bitmap, clears picture so no picture remains
                // alongside it, marks the drawable dirty and then requests a redraw.
                val bitmap = value as Bitmap
                val drawable = target as ImageDrawable
                drawable.bitmap = bitmap
                drawable.picture = null
                drawable.isDirty = true
                drawable.invalidateSelf()
                return Unit
            }
            10 -> {
                val longCount = (value as Number).toLong()
                val view = target as GridContainerView
                // Clamp to the Int range when the value does not fit.
                val highBits = longCount shr 31
                // A Long fits in an Int exactly when shifting right by 31 leaves all zero bits or
                // all one bits. Example: 3_000_000_000 shr 31 is 1, so the count becomes
                // Int.MAX_VALUE; -5 shr 31 is -1, so -5 is kept as is.
                val columnCount: Int = if (highBits != 0L && highBits != -1L) {
                    if (longCount > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    longCount.toInt()
                }
                view.setColumnCount(columnCount)
                return Unit
            }
            11 -> {
                // The inner when checks kind again, and kind is 11 here, so true installs
                // ParentScrollInterceptor.INSTANCE as the intercept listener and false clears it.
                val isAccessible = value as Boolean
                when (kind) {
                    11 -> (target as InterceptFrameLayout).setOnInterceptTouchEventListener(
                        if (isAccessible) ParentScrollInterceptor.INSTANCE else null
                    )
                    else -> target as ToggleControl
                }
                return Unit
            }
            12 -> {
                // Sets the ellipsis text of an EllipsizedTextView.
                val it = value as CharSequence
                when (kind) {
                    12 -> (target as EllipsizedTextView).setEllipsis(it)
                    else -> (target as TextView).setText(it, TextView.BufferType.NORMAL)
                }
                return Unit
            }
            13 -> {
                // With kind 13 the inner when takes its else path and sets the text of a plain
                // TextView with BufferType.NORMAL.
                val it = value as CharSequence
                when (kind) {
                    12 -> (target as EllipsizedTextView).setEllipsis(it)
                    else -> (target as TextView).setText(it, TextView.BufferType.NORMAL)
                }
                return Unit
            }
            14 -> {
                // With kind 14 the inner when takes its else path and copies value into the
                // ToggleControl's checked state.
                val isAccessible = value as Boolean
                when (kind) {
                    11 -> (target as InterceptFrameLayout).setOnInterceptTouchEventListener(
                        if (isAccessible) ParentScrollInterceptor.INSTANCE else null
                    )
                    else -> (target as ToggleControl).isChecked = isAccessible
                }
                return Unit
            }
            15 -> {
                // Passes the chosen ImageScale on to the control.
                val inner = target as ScaleControl
                val value = value as ImageScale
                inner.setScale(value)
                return Unit
            }
            16 -> {
                // Rebuilds the error overlay from a summary. Both overlay views are removed when
                // there is no previous summary or showDetails has changed, so only the view for
                // the current mode can remain. lastSummary is stored at the end for the next
                // comparison.
                val value = value as ErrorSummary
                val overlay = target as ErrorOverlay
                val lastSummary = overlay.lastSummary
                val root = overlay.root
                val showDetails = value.showDetails
                if (lastSummary == null || lastSummary.showDetails != showDetails) {
                    overlay.counterContainer?.let(root::removeView)
                    overlay.counterContainer = null
                    overlay.detailsView?.let(root::removeView)
                    overlay.detailsView = null
                }
                val warningCount = value.warningCount
                val errorCount = value.errorCount
                // Details mode creates one full-size ErrorDetailsView and reuses it after that.
                // When both counts are positive its text joins the error and warning details with
                // a blank line; with warnings but no errors it shows only the warnings; otherwise
                // it shows the error details. For example, 2 errors and 1 warning show both.
                if (showDetails) {
                    if (overlay.detailsView == null) {
                        val errorsContainer = ErrorDetailsView(
                            root.context,
                            OverlayAction(overlay, 0),
                            OverlayAction(overlay, 1)
                        )
                        root.addView(
                            errorsContainer,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                        overlay.detailsView = errorsContainer
                    }
                    overlay.detailsView?.let { errorsContainer ->
                        val warningsMessage = value.warningDetails
                        errorsContainer.messageView.setText(
                            if (errorCount > 0 && warningCount > 0) {
                                "${value.errorDetails}\n\n$warningsMessage"
                            } else if (warningCount > 0) {
                                warningsMessage
                            } else {
                                value.errorDetails
                            }
                        )
                    }
                } else {
                    // Counter mode shows the badge only while the counter text is non-empty. The
                    // badge is built once, as a 24 dp square text view with 8 dp margins inside a
                    // ShadowFrameLayout, and is removed again when the text becomes empty.
                    val errorsMessage = value.getCounterText()
                    if (errorsMessage.isNotEmpty()) {
                        if (overlay.counterContainer == null) {
                            val errorsContainer = AppCompatTextView(root.context).also {
                                it.setBackgroundResource(R.drawable.error_counter_background)
                                it.textSize = 12f
                                it.setTextColor(Color.BLACK)
                                it.gravity = Gravity.CENTER
                                it.elevation = it.resources.getDimension(R.dimen.div_shadow_elevation)
                                it.setOnClickListener(com.applovin.mediation.nativeAds.a_2(overlay, 11))
                            }
                            val displayMetrics = root.context.resources.displayMetrics
                            val size = Dimensions.dpToPx(24, displayMetrics)
                            val params = ViewGroup.MarginLayoutParams(size, size).apply {
                                val margin = Dimensions.dpToPx(8, displayMetrics)
                                topMargin = margin
                                leftMargin = margin
                                rightMargin = margin
                                bottomMargin = margin
                            }
                            val wrapper = ShadowFrameLayout(root.context, null, 0).apply {
                                addView(errorsContainer, params)
                            }
                            root.addView(
                                wrapper,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            overlay.counterContainer = wrapper
                        }
                    } else {
                        overlay.counterContainer?.let(root::removeView)
                        overlay.counterContainer = null
                    }
                    // The badge is the wrapper's first child. Its text is refreshed, and its
                    // background is warning_error, warning or error depending on which counts are
                    // positive, so 0 warnings and 3 errors use the plain error background.
                    val errorsContainer = overlay.counterContainer?.getChildAt(0) as? AppCompatTextView
                    if (errorsContainer != null) {
                        errorsContainer.text = value.getCounterText()
                        errorsContainer.setBackgroundResource(when {
                            warningCount > 0 && errorCount > 0 -> R.drawable.warning_error_counter_background
                            warningCount > 0 -> R.drawable.warning_counter_background
                            else -> R.drawable.error_counter_background
                        })
                    }
                }
                overlay.lastSummary = value
                return Unit
            }
            17 -> {
                // Binds error observation again. The value the connection held is closed as a
                // Subscription first. The action is then registered on the collector source for
                // the binding's tag and data, the source refreshes, and the action is called at
                // once with the current errors and warnings. A RemoveObserverAction for this
                // source and action is stored last, so the next binding can close it.
                val value = value as BindingInfo
                val monitor = target as ErrorMonitor
                val connection: r3_2 = monitor.connection
                (connection.g as Subscription?)?.close()
                val collectors = connection.b as ErrorCollectors
                val source = collectors.getOrCreate(value.tag, value.data)
                val action = connection.h as Function2<Any?, Any?, Unit>
                source.observers.add(action)
                source.refresh()
                action.invoke(source.errors, source.warnings)
                connection.g = RemoveObserverAction(1, source, action)
                return Unit
            }
            18 -> {
                val it = value as RecyclerView
                // The nullable cast allows a null pool to be passed on to the RecyclerView.
                it.setRecycledViewPool(target as RecyclerView.RecycledViewPool?)
                return Unit
            }
            19 -> {
                val it = value as SliderMark
                // True when the slider mark lies outside the range; for example, a mark at 1.5
                // with range 0..1 gives true.
                return !(target as ClosedFloatingPointRange<Float>).contains(it.position)
            }
            20 -> {
                // Returns a cursor over the raw_json rows whose id is in the target set; the
                // caller owns the returned cursor. Each id is rendered with toString and wrapped
                // in quotes, so ids a and b give IN ('a', 'b').
                val reader = value as StateReader
                val database = reader.database
                val target = target as Set<*>
                // Quotes inside ids are doubled so they stay inside the SQL string literals.
                val query = "\n    SELECT raw_json_id, raw_json_data\n    FROM raw_json\n    WHERE raw_json_id IN\n " +
                    target.joinToString(separator = "', '", prefix = "('", postfix = "')") {
                        it.toString().replace("'", "''")
                    }
                val cursor: Cursor = database.rawQuery(query, arrayOf<String>())
                return cursor
            }
            21 -> {
                // Renders one element for a collection's string form. An element that is the
                // collection itself prints as "(this Collection)" instead of recursing without
                // end.
                return (if (value === (target as AbstractCollection<*>)) "(this Collection)" else value).toString()
            }
            22 -> {
                // Applies the same guard to map entries: a key or value that is the map itself, by
                // reference, prints "(this Map)". For example, a map holding itself under key k
                // gives k=(this Map).
                val entry = value as Map.Entry<*, *>
                val target = target as AbstractMap<*, *>
                return "${(if (entry.key === target) "(this Map)" else entry.key)}=${(if (entry.value === target) "(this Map)" else entry.value)}"
            }
            23 -> {
                // Formats a type projection. A null variance means a star projection, printed as
                // "*"; otherwise the type text gets an in or out prefix, or none for INVARIANT.
                // TypeReference types are formatted with asString(true), and other types with
                // toString.
                val it = value as KTypeProjection
                target as TypeReference
                val variance = it.variance ?: return "*"
                val type = it.type
                val typeStr = (type as? TypeReference)?.asString(true) ?: type.toString()
                return when (variance) {
                    KVariance.INVARIANT -> typeStr
                    KVariance.IN -> "in $typeStr"
                    KVariance.OUT -> "out $typeStr"
                }
            }
            24 -> {
                // Creates a new empty package fragment for the requested name in the target's
                // module.
                val fqName = value as FqName
                val target = target as NotFoundClasses
                return EmptyPackageFragmentDescriptor(target.module, fqName)
            }
            25 -> {
                // The result comes from the module's own built-ins, queried with a value taken
                // from the target built-ins.
                val module = value as ModuleDescriptor
                val builtIns = module.builtIns
                return builtIns.g((target as KotlinBuiltIns).u())
            }
            26 -> {
                // Delegates package view creation to the module's factory, passing the module and
                // its storage manager.
                val fqName = value as FqName
                val inner = target as ModuleDescriptorImpl
                return inner.packageViewDescriptorFactory.compute(inner, fqName, inner.storageManager)
            }
            27 -> {
                // Keeps non-synthetic methods, except that on an enum class the no-argument
                // values() and valueOf(String) are dropped. Example: on an enum, valueOf(String)
                // gives false while valueOf(Int) gives true; every synthetic method gives false.
                val m = value as Method
                val target = target as ReflectJavaClass
                if (!m.isSynthetic) {
                    if (!target.klass.isEnum) return true
                    if (!(m.name == "values" && m.parameterTypes.isEmpty()) &&
                        !(m.name == "valueOf" && Arrays.equals(m.parameterTypes, arrayOf<Class<*>>(String::class.java)))
                    ) return true
                }
                return false
            }
            28 -> {
                // Matches the name either by an exact key or by the name's parent. The root name
                // has no parent, so only an exact match counts for it. Among the matches, the
                // entry whose key.tail(fqName) string is shortest wins, and no match returns null.
                val fqName = value as FqName
                val target = target as NullabilityAnnotationStatesImpl<*>
                val states = target.states
                val matches = states.filter { (key, _) ->
                    fqName == key || (if (fqName.isRoot()) null else fqName.parent()) == key
                }
                if (matches.isEmpty()) return null
                return matches.minByOrNull { (key, _) ->
                    val tail = key.tail(fqName).asString()
                    tail.length
                }?.value
            }
            else -> {
                // Reached by every kind not listed above. Maps one Java annotation using the
                // target's c value and its areAnnotationsFreshlySupported flag.
                val annotation = value as JavaAnnotation
                val target = target as LazyJavaAnnotations
                return JavaAnnotationMapper.b(target.c, annotation, target.areAnnotationsFreshlySupported)
            }
        }
    }
}
