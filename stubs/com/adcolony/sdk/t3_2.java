// Stand-in for an obfuscated AdColony SDK class (not served here): the SDK's executor and activity starter.
package com.adcolony.sdk;

import android.content.Intent;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class t3_2 {
  public static final ThreadPoolExecutor a =
      new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

  public static void p(Runnable runnable) {
    a.execute(runnable);
  }

  public static boolean i(Intent intent, boolean chooser) {
    android.content.Context context = ads.AdRuntime.context;
    if (context == null) {
      return false;
    }
    context.startActivity(chooser ? Intent.createChooser(intent, null) : intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    return true;
  }
}
