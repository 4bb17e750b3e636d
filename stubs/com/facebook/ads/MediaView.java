// Stand-in for Facebook Audience Network's MediaView (not served here): a frame holding its media-view API and the context it was made with.
package com.facebook.ads;

import android.content.Context;

public class MediaView extends android.widget.FrameLayout {
  public Object mAdComponentViewApi;
  public Api mMediaViewApi;
  public final Params mConstructorParams;

  public MediaView(Context context) {
    super(context);
    mConstructorParams = new Params(context);
  }

  public void attachAdComponentViewApi(Object api) {
    mAdComponentViewApi = api;
  }

  public static final class Params {
    private final Context context;

    public Params(Context context) {
      this.context = context;
    }

    public Context getContext() {
      return context;
    }
  }

  public interface Api {
    void initialize(Params params, MediaView view);
  }
}
