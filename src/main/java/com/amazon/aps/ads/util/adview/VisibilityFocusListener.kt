/*
 * Re-checks the tracker's visibility whenever focus moves between views anywhere in the observed
 * view tree.
 */
package com.amazon.aps.ads.util.adview

import android.view.View
import android.view.ViewTreeObserver

class VisibilityFocusListener(private val instance: ViewabilityTracker) : ViewTreeObserver.OnGlobalFocusChangeListener{

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        instance.verifyIsVisible()
    }
}
