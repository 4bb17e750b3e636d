// Stand-in for an obfuscated merged runnable (not served here): kind 25 takes an in-app message display off its window and clears the active one; as a task continuation (kind 17) it runs the queued Callable.
package com.facebook.internal;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import display.FiamManager;
import views.FiamDisplay;

public class s_2 implements Runnable, com.google.android.gms.tasks.Continuation<Object, Object> {
  public final int kind;
  public final Object first;
  public final Object second;

  public s_2(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  public void run() {
    FiamManager manager = (FiamManager) first;
    View root = ((FiamDisplay) second).getRootView();
    if (root.isAttachedToWindow()) {
      ((WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(root);
    }
    manager.activeDisplay = null;
  }

  @Override
  public Object then(com.google.android.gms.tasks.Task<Object> task) throws Exception {
    return ((java.util.concurrent.Callable<?>) second).call();
  }
}
