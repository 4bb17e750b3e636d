package com.amazon.aps.ads.util.adview

import android.view.ViewTreeObserver

class c_2(private val instance: e_2) : ViewTreeObserver.OnScrollChangedListener {

    /**
     * Fires on every scroll in the view tree, so this runs often.
     */
    override fun onScrollChanged() {
        instance.verifyIsVisible()
    }
}
