// Stand-in for Firebase In-App Messaging's show task (not served here): the presenter, the display to show and the activity to show it on.
package fiam;

import android.app.Activity;
import android.app.Application;
import display.FiamAnimator;
import display.FiamManager;
import views.FiamDisplay;

public class ShowRunnable {
  public final Presenter presenter;
  public final FiamDisplay display;
  public final Activity activity;

  public ShowRunnable(Presenter presenter, FiamDisplay display, Activity activity) {
    this.presenter = presenter;
    this.display = display;
    this.activity = activity;
  }

  public static final class Presenter {
    public final FiamManager manager;
    public final FiamAnimator animator;
    public final Application application;

    public Presenter(FiamManager manager, FiamAnimator animator, Application application) {
      this.manager = manager;
      this.animator = animator;
      this.application = application;
    }
  }
}
