// Stand-in for Google Mobile Ads' banner view (not served here): an empty view; no ad runs in it, so pause and resume have nothing to stop.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void pause() {
    }

    public void resume() {
    }
}
