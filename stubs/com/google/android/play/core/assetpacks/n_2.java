// Stand-in for Play Core's obfuscated asset pack manager (not served here): the context, storage, pack task and sessions it works with.
package com.google.android.play.core.assetpacks;

import android.content.Context;

public class n_2 {
  public final Context context;
  public final r_2 storage;
  public final q1_2 packs;
  public final g0_2 sessions;

  public n_2(Context context, r_2 storage, q1_2 packs, g0_2 sessions) {
    this.context = context;
    this.storage = storage;
    this.packs = packs;
    this.sessions = sessions;
  }
}
