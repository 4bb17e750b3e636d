/*
 * Re-checks the tracker's visibility on every scroll change anywhere in the observed view tree.
 */
package com.amazon.aps.ads.util.adview

import android.view.ViewTreeObserver

class VisibilityScrollListener(private val instance: ViewabilityTracker) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        instance.verifyIsVisible()
    }
}
