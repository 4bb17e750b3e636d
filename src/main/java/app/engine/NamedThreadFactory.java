/*
 * Makes threads according to kind, which defaults to 1. Kind 0 wraps the runnable and names the
 * thread glide-active-resources, 1 builds an executor.NamedThread, 2 and 3 get fixed names, and
 * any other value gets the split-compat name.
 */
package app.engine;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

  public int kind;

  public NamedThreadFactory() {
    this(1);
  }

  public NamedThreadFactory(int kind) {
    this.kind = kind;
  }

  public final Thread newThread(final Runnable runnable) {
    switch (kind) {
      case 0:
        return new Thread(
            new androidx.appcompat.widget.k_2(
                12,
                this,
                runnable),
            "glide-active-resources");

      case 1:
        return new executor.NamedThread(this, runnable);

      case 2:
        return new Thread(runnable, "UpdateListenerExecutor");

      case 3:
        return new Thread(runnable, "AssetPackBackgroundExecutor");

      default:
        return new Thread(runnable, "SplitCompatBackgroundThread");
    }
  }
}
