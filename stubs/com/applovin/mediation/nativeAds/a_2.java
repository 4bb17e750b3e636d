// Stand-in for a shrunk click listener (not served so): kind 11 asks the DivKit error overlay for its details.
package com.applovin.mediation.nativeAds;

import android.view.View;
import errors.ErrorOverlay;

public class a_2 implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 11) ((ErrorOverlay) target).setDetailsRequested(true);
    }
}
