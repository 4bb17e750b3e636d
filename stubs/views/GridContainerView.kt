// Stand-in for DivKit's container views (not served here): a grid with a column count, a layout with an intercept listener, a view with a state path.
package views

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

class GridContainerView(context: Context) : FrameLayout(context) {
    var columnCount = 1
        private set

    fun setColumnCount(count: Int) {
        columnCount = count
    }
}

/** Lets the parent keep touch events: asks it not to intercept. */
class ParentScrollInterceptor private constructor() {
    fun onIntercept(view: android.view.View) = view.parent?.requestDisallowInterceptTouchEvent(true)

    companion object {
        @JvmField
        val INSTANCE = ParentScrollInterceptor()
    }
}

class InterceptFrameLayout(context: Context) : FrameLayout(context) {
    var interceptListener: ParentScrollInterceptor? = null
        private set

    fun setOnInterceptTouchEventListener(listener: ParentScrollInterceptor?) {
        interceptListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        interceptListener?.onIntercept(this)
        return super.onInterceptTouchEvent(ev)
    }
}

open class StatePathView(context: Context, val path: String?) : FrameLayout(context)
