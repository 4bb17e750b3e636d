// Stand-in for an obfuscated AdColony SDK class (not served here): an ad view that runs its destroy listener when destroyed, or at once if it already is.
package com.adcolony.sdk;

public class h_2 {
  public boolean destroyed;
  public Runnable onDestroy;

  public void setOnDestroyListenerOrCall(Runnable listener) {
    if (destroyed) {
      listener.run();
    } else {
      onDestroy = listener;
    }
  }

  public void destroy() {
    destroyed = true;
    if (onDestroy != null) {
      onDestroy.run();
    }
  }
}
