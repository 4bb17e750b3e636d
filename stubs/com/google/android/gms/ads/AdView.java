// Stand-in for Google Mobile Ads' banner view (not served here): no ad runs in it; loadAd keeps the request and shows a plain placeholder of the banner's size (one solid colour with the word "Ad"); pause and resume only mark its state.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    /** The request of the last load and whether the banner is paused, as nothing else shows them here. */
    public AdRequest loadedRequest;
    public boolean paused;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        loadedRequest = request;
        float density = getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0, 110, 60));
        removeAllViews();
        addView(placeholder, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density), Gravity.CENTER));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
