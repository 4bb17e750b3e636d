// Stand-in for DivKit's interpolator mapping (not served here): the platform interpolator for an easing type.
package animation;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import app.div.parsing.InterpolatorType;

public final class Interpolators {
  public static TimeInterpolator toInterpolator(InterpolatorType type) {
    switch (type) {
      case LINEAR:
        return new LinearInterpolator();
      case EASE_IN:
        return new AccelerateInterpolator();
      case EASE_OUT:
        return new DecelerateInterpolator();
      // Every other type gets accelerate-decelerate here, while DivKit maps each type to its own
      // curve.
      default:
        return new AccelerateDecelerateInterpolator();
    }
  }
}
