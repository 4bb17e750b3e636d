// Stand-in for Firebase In-App Messaging's slide-in end listener (not served here): after the offset, the view fades in and slides back.
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.view.View;

public class FadeOutListener extends AnimatorListenerAdapter {
  public final View view;
  public final Application application;

  public FadeOutListener(View view, Application application) {
    this.view = view;
    this.application = application;
  }

  public void onAnimationEnd(Animator animation) {
    view.animate().alpha(1f).translationX(0f).translationY(0f).setListener(null).setDuration(
        application.getResources().getInteger(android.R.integer.config_longAnimTime));
  }
}
