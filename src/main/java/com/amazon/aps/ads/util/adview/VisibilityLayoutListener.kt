/*
 * Layout callback that lets one listener class serve two owners, re-checking a tracker's
 * visibility or reporting a watched view as hidden. The instance is cast on every layout pass, so
 * it must match kind.
 */
package com.amazon.aps.ads.util.adview

import android.view.View
import android.view.ViewTreeObserver
import visibility.VisibilityWatcher

class VisibilityLayoutListener(private val instance: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // kind 0 expects a ViewabilityTracker; any other kind expects a VisibilityWatcher.
        when(kind) {
            0 -> {
                (instance as ViewabilityTracker).verifyIsVisible()
            }
            else -> {
                val watcher = instance as VisibilityWatcher
                // handleHidden fires only while watching and when the view is INVISIBLE or GONE. A
                // layout pass with the view still VISIBLE does nothing.
                if (watcher.isWatching && watcher.view.visibility != View.VISIBLE) {
                    watcher.handleHidden()
                }
            }
        }
    }
}
