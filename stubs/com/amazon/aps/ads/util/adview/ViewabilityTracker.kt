// Stand-in for the Amazon APS SDK's ad-view viewability tracker (shrunk, not served): checks whether its view shows on screen and records it.
package com.amazon.aps.ads.util.adview

import android.graphics.Rect
import android.view.View

open class ViewabilityTracker(val view: View) {
    var isVisible = false
    var isViewable = false

    fun verifyIsVisible() {
        val shown = view.isShown && view.getGlobalVisibleRect(Rect())
        notifyViewabilityAndSetIsVisible(shown, shown && view.alpha > 0f)
    }

    open fun notifyViewabilityAndSetIsVisible(visible: Boolean, viewable: Boolean) {
        isVisible = visible
        isViewable = viewable
    }
}
