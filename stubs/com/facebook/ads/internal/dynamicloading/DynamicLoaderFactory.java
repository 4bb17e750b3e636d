// Stand-in for Facebook Audience Network's dynamic loader (not served here): makes media-view APIs that add a media child view.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;
import com.facebook.ads.MediaView;

public final class DynamicLoaderFactory {
  public static DynamicLoaderFactory makeLoader(Context context) {
    return new DynamicLoaderFactory();
  }

  public MediaView.Api createMediaViewApi() {
    return (params, view) -> view.addView(new android.view.View(params.getContext()));
  }
}
