// Stand-in for Play Core's obfuscated pack-scan task holder (not served here): the lazy service c, storage a and executor provider d.
package com.google.android.play.core.assetpacks;

import executors.ExecutorProvider;

public class q1_2 {
  public final Lazy c;
  public final r_2 a;
  public final ExecutorProvider d;

  public q1_2(Lazy service, r_2 storage, ExecutorProvider executors) {
    c = service;
    a = storage;
    d = executors;
  }

  public interface Lazy {
    Object a();
  }
}
