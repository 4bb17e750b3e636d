// Stand-in for AndroidX Navigation's destinations, back-stack entries and navigator under renamed names (not served so): plain holders and a navigator that goes where it is told.
package navigation

import android.content.Context
import androidx.lifecycle.Lifecycle

open class Destination(val route: String?) {
    /** Adds the destination's default arguments; this one has none, so the given ones come back. */
    open fun mergeArguments(args: Any?): Any? = args
}

class NavigationOptions

open class BackStackEntry(val destination: Any?, private val args: Any?) {
    fun arguments(): Any? = args
}

class NavController(val context: Context, private val state: Lifecycle.State, val store: Any?) {
    fun currentState(): Lifecycle.State = state
}

class NavigatorState(val controller: NavController)

open class Navigator(private val state: NavigatorState) {
    open fun navigate(destination: Destination, args: Any?, options: NavigationOptions?): Destination? = destination

    fun state(): NavigatorState = state
}

typealias RowPredicate = (rows.CursorRow) -> Boolean
