/*
 * Holds typed references to the preview screen's views: a LinearLayout root with the animation
 * view and the set, reward-ad and purchase buttons. inflate creates the layout and passes it to
 * bind, which looks up each child by id once and stores it.
 */
package net.elrilin.live.wallpaper.christmas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import net.elrilin.live.wallpaper.christmas.R;
import net.elrilin.weather.animation.ui.AnimatedWeatherView;

/** View binding of layout preview_fragment, as the generator writes it. */
public final class PreviewFragmentBinding {
  private final LinearLayout rootView;

  public final AnimatedWeatherView animationView;

  /** The same view as animationView, under the name the animation starter reads. */
  public final AnimatedWeatherView executor;

  public final Button btnSet;

  public final Button btnRewardAd;

  public final Button btnPurchase;

  private PreviewFragmentBinding(LinearLayout rootView, AnimatedWeatherView animationView, Button btnSet,
      Button btnRewardAd, Button btnPurchase) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.executor = animationView;
    this.btnSet = btnSet;
    this.btnRewardAd = btnRewardAd;
    this.btnPurchase = btnPurchase;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates detached, so bind receives the layout's own root. The root is added to parent
   * only when attachToParent is true, and a null parent in that case throws.
   */
  public static PreviewFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to LinearLayout and each child to its view type. A missing id makes
   * findViewById return null, and that null is stored as is. A root of another type throws
   * ClassCastException.
   */
  public static PreviewFragmentBinding bind(View rootView) {
    return new PreviewFragmentBinding((LinearLayout) rootView,
        (AnimatedWeatherView) rootView.findViewById(R.id.animationView),
        (Button) rootView.findViewById(R.id.btnSet),
        (Button) rootView.findViewById(R.id.btnRewardAd),
        (Button) rootView.findViewById(R.id.btnPurchase));
  }
}
